/*
 * Builds the HTTP request for each server call the app makes and hands it to HttpConnectionUtils.
 * A caller gets the shared instance through getInstance and calls one void method, passing a
 * Context, a handler and usually a list of NameValuePair parameters. Each method picks a base
 * address through one of four private builders, appends an endpoint path and the version and
 * appkey query string, then calls get, post or upload on a new HttpConnectionUtils. With that call
 * it passes a CommandCode constant, the entity class for the reply and an int/string pair, and
 * sometimes a trailing boolean. The only state kept between calls is the singleton reference;
 * nothing is returned to the caller.
 */
package com.h5.diet.http;

import android.content.Context;
import android.os.Handler;

import com.h5.diet.activity.bracelet.detail.ShareLinkEntity;
import com.h5.diet.activity.ecommerce.model.OrderInfo;
import com.h5.diet.activity.ecommerce.model.SingleOrder;
import com.h5.diet.bean.WxPreOrderInfo;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.Prefs;
import com.h5.diet.http.connect.HttpConnectionUtils;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.bracelet.BraceletUserBasicEntity;
import com.h5.diet.model.entity.AskIsOver;
import com.h5.diet.model.entity.BaseControlEntity;
import com.h5.diet.model.entity.BraGraphEntity;
import com.h5.diet.model.entity.CartEntity;
import com.h5.diet.model.entity.CollectListEntity;
import com.h5.diet.model.entity.CurrentTermEntity;
import com.h5.diet.model.entity.EncyAskEntity;
import com.h5.diet.model.entity.EncyDetail;
import com.h5.diet.model.entity.EncyQuesEntity;
import com.h5.diet.model.entity.ExchangeInfo;
import com.h5.diet.model.entity.IntellAnswerItemInfo;
import com.h5.diet.model.entity.MealAfterEntity;
import com.h5.diet.model.entity.MyFavListEntity;
import com.h5.diet.model.entity.MyPrizeEntity;
import com.h5.diet.model.entity.NavHomeInfo;
import com.h5.diet.model.entity.Product;
import com.h5.diet.model.entity.ProductEntity;
import com.h5.diet.model.entity.ProductPrizeEntity;
import com.h5.diet.model.entity.ProvinceEntity;
import com.h5.diet.model.entity.ServiceTimeEntity;
import com.h5.diet.model.entity.SolarTermDetialEntity;
import com.h5.diet.model.entity.SystemTime;
import com.h5.diet.model.entity.TalkEatDrink;
import com.h5.diet.model.info.ADInfo;
import com.h5.diet.model.info.Advert;
import com.h5.diet.model.info.BaseFoodInfo;
import com.h5.diet.model.info.BraceConseInfo;
import com.h5.diet.model.info.BraceletInfo;
import com.h5.diet.model.info.BraceletSetDataEntity;
import com.h5.diet.model.info.BrancleSynInfo;
import com.h5.diet.model.info.Commodity;
import com.h5.diet.model.info.DailyDietInfo;
import com.h5.diet.model.info.DietRatioInfo;
import com.h5.diet.model.info.DontEatFatDeatialInfo;
import com.h5.diet.model.info.ElementInfo;
import com.h5.diet.model.info.EncyEntity;
import com.h5.diet.model.info.EncyclopediaInfo;
import com.h5.diet.model.info.ErrorEntity;
import com.h5.diet.model.info.FamilyDetailInfoVo;
import com.h5.diet.model.info.FamilyInfo;
import com.h5.diet.model.info.GiftInfo;
import com.h5.diet.model.info.HealthWeightInfo;
import com.h5.diet.model.info.HomeAskAndAnswerInfo;
import com.h5.diet.model.info.HomeInfo;
import com.h5.diet.model.info.IntelligentQuestionAnswerEntity;
import com.h5.diet.model.info.LogisticsTrackingInfo;
import com.h5.diet.model.info.LotteryIndexInfo;
import com.h5.diet.model.info.LotteryInfo;
import com.h5.diet.model.info.LotteryNewInfo;
import com.h5.diet.model.info.MalegodessInfo;
import com.h5.diet.model.info.MealAfterNewEntity;
import com.h5.diet.model.info.MealDetailInfo;
import com.h5.diet.model.info.MealPlanInfo;
import com.h5.diet.model.info.MyAddressInfo;
import com.h5.diet.model.info.MyConInfo;
import com.h5.diet.model.info.NewHomeInfo;
import com.h5.diet.model.info.OrderDetialVo;
import com.h5.diet.model.info.PKResultEntity;
import com.h5.diet.model.info.PKWhetherEntity;
import com.h5.diet.model.info.PressInfo;
import com.h5.diet.model.info.PrizeDetailInfo;
import com.h5.diet.model.info.RecmmdRecipeVo;
import com.h5.diet.model.info.RushBuyInfo;
import com.h5.diet.model.info.SpecialEventInfo;
import com.h5.diet.model.info.SpecialEventItemInfo;
import com.h5.diet.model.info.SportDetailInfo;
import com.h5.diet.model.info.SubmitOrderInfo;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.model.info.TalkEatDrinkListInfoNew;
import com.h5.diet.model.info.TiKongInfo;
import com.h5.diet.model.info.UpdateAppInfo;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.model.info.UserSetResultInfo;
import com.h5.diet.model.info.UserUploadVo;
import com.h5.diet.model.info.UserWeightInfo;
import com.h5.diet.model.info.WSDetailEntity;
import com.h5.diet.model.info.WeiXinUserInfo;
import com.h5.diet.model.info.WeightHistoryInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 所有网络请求控制类
 * */
public class RequestCommand {

	/**
	 * Holds the one instance that getInstance returns; it stays null until the first getInstance
	 * call creates it.
	 */
	private static RequestCommand _requestCommand = null;

	/**
	 * Creates the instance on the first call and returns that same object on every later call. The
	 * class keeps no per-request fields, so every caller works through this shared object.
	 */
	public static RequestCommand getInstance() {

		if (_requestCommand == null) {
			_requestCommand = new RequestCommand();
		}
		return _requestCommand;

	}

	public void cancelRequest() {

	}

	/**
	 * Builds a full address on Prefs.NEW_SERVER_URL. Base, path and query are joined with no
	 * separator, so the path goes straight after the base. For the path "advert" the result is
	 * NEW_SERVER_URL + "advert?version=" + CommandCode.VERSION + "&appkey=" + CommandCode.APP_KEY.
	 */
	private String getUrlNew(String url) {

		return Prefs.NEW_SERVER_URL + url + "?version=" + CommandCode.VERSION + "&appkey="
				+ CommandCode.APP_KEY;
	}

	/**
	 * Builds the same shape of address on Prefs.SERVER_URL. For example, "user/login" becomes
	 * SERVER_URL + "user/login?version=" + VERSION + "&appkey=" + APP_KEY. Any id a caller adds to
	 * the path must already be in the path string, because the query string always goes at the
	 * end.
	 */
	private String getUrl(String url) {

		return Prefs.SERVER_URL + url + "?version=" + CommandCode.VERSION + "&appkey="
				+ CommandCode.APP_KEY;
	}
	
	/**
	 * Same layout as getUrl, but on Prefs.MALL_SERVER_URL. Only the mall order, gift and rush-buy
	 * methods further down use it.
	 */
	private String getMallUrl(String url){
		return Prefs.MALL_SERVER_URL + url + "?version=" + CommandCode.VERSION + "&appkey="
		+ CommandCode.APP_KEY;
	}

	/**
	 * Builds exactly the same string as getUrlNew, from NEW_SERVER_URL and the same query
	 * parameters. Either builder sends a request to the same address for a given path.
	 */
	private String getNewBcpUrl(String url){
		return Prefs.NEW_SERVER_URL + url + "?version=" + CommandCode.VERSION + "&appkey="
				+ CommandCode.APP_KEY;
	}
	
	/**
	 * 兑换奖品
	 * @param context
	 * @param handler
	 */
	public void getExchangePrize(Context context, Handler handler,List<NameValuePair> params,String productId,String nameId){
		// Puts both ids into the path on the new server, so productId "7" and nameId "3" give
		// "lottery/exchange/7/3?version=...". The call is a GET, and the reply is read as
		// BaseControlEntity.
		String url=getNewBcpUrl("lottery/exchange/"+productId+"/"+nameId);
		HttpConnectionUtils http = new HttpConnectionUtils(
				handler);
		http.get(context,url,
				CommandCode.EXCHANGE_PRIZE, params,BaseControlEntity.class,
				1, "");
	}
	
	/**
	 * 奖品列表
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void getPrizeList(Context context, Handler handler,List<NameValuePair> params){
		// Lists products from the new server's "product/productlist" path as ProductPrizeEntity,
		// under the PRIZE_LIST code.
		String url=getNewBcpUrl("product/productlist");
		HttpConnectionUtils http = new HttpConnectionUtils(
				handler);
		http.get(context,url,
				CommandCode.PRIZE_LIST, params, ProductPrizeEntity.class,
				1, "");
	}
	
	/**
	 * 获取地理地址信息
	 * @param context
	 * @param handler
	 */
	public void requestGetGraphy(Context context, Handler handler){
		// Takes no parameter list and calls the get overload that has no params argument. Only the
		// version and appkey in the address go to the server.
		String url = getUrl("base/geography");
		HttpConnectionUtils http = new HttpConnectionUtils(
				handler);
		http.get(context,url,
				CommandCode.GEOGRAPHY,ProvinceEntity.class,
				1, "");
	}
	
	
	
	/**
	 * 保存手环数据配置
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestSaveBraceletSetData(Context context, Handler handler,List<NameValuePair> params){
		// Saves the bracelet settings with a GET, not a POST. The setting values travel in params,
		// and a SysResVo status is read back.
		String url = getUrl("bracelet/setting");
		HttpConnectionUtils http = new HttpConnectionUtils(
				handler);
		http.get(context,url,
				CommandCode.SAVE_BRACELET_SETTING, params,SysResVo.class,
				1, "");		
	}
	/**
	 * 手环数据配置
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestBraceletSetData(Context context, Handler handler,List<NameValuePair> params){
		// Reads the bracelet settings from "bracelet/setting/query" on the old server. This is the
		// read side of requestSaveBraceletSetData, which writes to "bracelet/setting".
		String url = getUrl("bracelet/setting/query");
		HttpConnectionUtils http = new HttpConnectionUtils(
				handler);
		http.get(context,url,
				CommandCode.BRACELET_SETTING, params,BraceletSetDataEntity.class,
				1, "");		
	}
	/**
	 * 获取提问类型列表
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestAskTypeList(Context context, Handler handler,List<NameValuePair> params){
		// Fetches the question type list from the new server as EncyQuesEntity under
		// ASK_TYPE_LIST.
		String url = getNewBcpUrl("ask/typelist");
		HttpConnectionUtils http = new HttpConnectionUtils(
				handler);
		http.get(context,url,
				CommandCode.ASK_TYPE_LIST, params,EncyQuesEntity.class,
				1, "");		
	}
	/**
	 * 我的提问
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestAskAskList(Context context, Handler handler,List<NameValuePair> params){
		// Fetches the user's submitted questions from "ask/asklist" on the new server, parsed as
		// EncyAskEntity.
		String url = getNewBcpUrl("ask/asklist");
		HttpConnectionUtils http = new HttpConnectionUtils(
				handler);
		http.get(context,url,
				CommandCode.ASK_LIST, params,EncyAskEntity.class,
				1, "");		
	}
	/**
	 * 手环数据
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestGraph(Context context, Handler handler,List<NameValuePair> params){
		// Uses "bracelet/graph" on the new server. requestPKGragph sends the same path to the old
		// server with a different code and entity class, so these two calls reach different hosts.
		String url = getNewBcpUrl("bracelet/graph");
		HttpConnectionUtils http = new HttpConnectionUtils(
				handler);
		http.get(context,url,
				CommandCode.BRACELET_GRAPH, params,BraGraphEntity.class,
				1, "");	
	}
	
	/**
	 * 提问
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestAskSave(Context context, Handler handler,List<NameValuePair> params){
		// Sends a question to "ask/save" on the new server with a GET. requestAnswerQuestionResult
		// and requestAnswerQuestionResultList POST to "ask/save" on the old server instead, each
		// with its own code and entity.
		String url = getNewBcpUrl("ask/save");
		HttpConnectionUtils http = new HttpConnectionUtils(
				handler);
		http.get(context,url,
				CommandCode.ASK_SAVE, params,SysResVo.class,
				1, "");	
	}
	
	/**
	 * 手环BMI体型计算
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestBraceletUserBasic(Context context, Handler handler,
			List<NameValuePair> params) {

		// POSTs the user's basic body data to the old server and reads BraceletUserBasicEntity
		// under BRACELET_USER_BASIC.
		String url = getUrl("bracelet/userbasic");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.BRACELET_USER_BASIC, params,
				BraceletUserBasicEntity.class, 1,
				"");
	}
	
	/**
	 * 同步手环 ：取值依据type区分该步骤的实现 1.主动检测 2 .数据同步（步数,体质） 3 .数据同步（睡眠）
	 * 
	 * @param context
	 * @param handler
	 * @param params
	 * @param type
	 */
	public void dataSync(Context context, Handler handler,
			List<NameValuePair> params, int type) {
		// Starts with the constitution path, so a type the switch does not match still sends to
		// "bracelet/sync/constitution".
		String url = "bracelet/sync/constitution";

		// Picks the endpoint from type. With 1 it is constitution, 2 is step and 3 is sleep. Any
		// other value, for example 0 or 4, goes to default and leaves the constitution path in
		// place.
		switch (type) {
		case 1:
			url = "bracelet/sync/constitution";
			break;
		case 2:
			url = "bracelet/sync/step";

			break;
		case 3:
			url = "bracelet/sync/sleep";
			break;
		default:
			break;
		}
		
		// The base address and query string are added only after the switch, because the switch
		// works on bare path names. Example: type 2 gives getNewBcpUrl("bracelet/sync/step").
		url = getNewBcpUrl(url);
		
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		
		// All three sync types report under the same BRACELET_DATA_SYNC code and BrancleSynInfo
		// class. A handler has to tell them apart from its own context, not from the code.
		http.post(context, url, CommandCode.BRACELET_DATA_SYNC, params,
				BrancleSynInfo.class, 1, "");

	}

	/**
	 * 同步手环步骤
	 * 
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void syncStep(Context context, Handler handler,
			List<NameValuePair> params) {

		// An older step-sync route on the old server with a GET, separate from dataSync type 2. It
		// has its own code, BRACELET_SYNC_STEP.
		String url = getUrl("bracelet/syncStep");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		
		http.get(context, url, CommandCode.BRACELET_SYNC_STEP, params,
				BrancleSynInfo.class, 1, "");

	}

	/**
	 * 手环绑定
	 * 
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestBindBracelet(Context context, Handler handler,
			List<NameValuePair> params) {

		// Binds a bracelet through a GET on the new server. The binding details go in params, and
		// a SysResVo is read back.
		String url = getNewBcpUrl("bracelet/bind");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.get(context, url, CommandCode.BIND_BRACELET, params, SysResVo.class,
				1, "");

	}

	/**
	 * 检测是否第一次绑定
	 * 
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestFristBindBlue(Context context, Handler handler,
			List<NameValuePair> params) {

		// Asks the old server whether this is a first binding, with the reply parsed as SysResVo
		// under BRACELET_IS_FIRST.
		String url = getUrl("bracelet/isfirst");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.get(context, url, CommandCode.BRACELET_IS_FIRST, params, SysResVo.class,
				1, "");

	}

	/**
	 * 获取PK结果
	 * 
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestPKResult(Context context, Handler handler,
			List<NameValuePair> params) {

		// Fetches PK results as PKResultEntity. requestPKGragph reads the same entity class under
		// PK_GRAPH.
		String url = getUrl("bracelet/pkResult");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.get(context, url, CommandCode.PK_RESULT, params, PKResultEntity.class,
				1, "");
	}

	/**
	 * 手环历史详情
	 * 
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestBraceletDetail(Context context, Handler handler,
			List<NameValuePair> params) {

		// History detail is read as WSDetailEntity. requestBraceletCurve uses the same class but a
		// different path and code.
		String url = getUrl("bracelet/detail");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.get(context, url, CommandCode.BRACELET_DETAIL, params, WSDetailEntity.class,
				1, "");
	}

	/**
	 * 新手环详情
	 * 
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestBraceletCurve(Context context, Handler handler,
			List<NameValuePair> params) {

		// Curve data shares WSDetailEntity with requestBraceletDetail. BRACELET_CURVE is the only
		// thing that tells the two replies apart.
		String url = getUrl("bracelet/curve");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.get(context, url, CommandCode.BRACELET_CURVE, params, WSDetailEntity.class,
				1, "");
	}

	/**
	 * 分享到朋友圈
	 * 
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestBraceletShare(Context context, Handler handler,
			List<NameValuePair> params) {

		// POSTs to the new server for a share link, parsed as ShareLinkEntity under
		// BRACELET_SHARE.
		String url = getNewBcpUrl("bracelet/share");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		
		http.post(context, url, CommandCode.BRACELET_SHARE, params,
				ShareLinkEntity.class, 1, "");

	}

	/**
	 * PK图表
	 * 
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestPKGragph(Context context, Handler handler,
			List<NameValuePair> params) {

		// Same "bracelet/graph" path as requestGraph, but built with getUrl on the old server and
		// parsed as PKResultEntity under PK_GRAPH.
		String url = getUrl("bracelet/graph");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.get(context, url, CommandCode.PK_GRAPH, params, PKResultEntity.class,
				1, "");
	}

	/**
	 * 接口名称：检测是否和用户PK
	 * 
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestWhetherPk(Context context, Handler handler,
			List<NameValuePair> params) {

		// Checks PK eligibility on the old server and reads PKWhetherEntity under WHETHER_PK.
		String url = getUrl("bracelet/whetherPk");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.get(context, url, CommandCode.WHETHER_PK, params, PKWhetherEntity.class,
				1, "");

	}
	
	/**
	 * 添加用户信息接口（手环日常使用）
	 * 
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestAddData(Context context, Handler handler,
			List<NameValuePair> params) {

		// Sends the user info for daily bracelet use with a GET to "bracelet/braceletUserInfo".
		// The reply is parsed as BraceletInfo.
		String url = getUrl("bracelet/braceletUserInfo");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.get(context, url, CommandCode.BRACELET_USER_INFO, params, BraceletInfo.class,
				1, "");

	}
	
	/**
	 * 选择星座
	 * 
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestDogdess(Context context, Handler handler,
			List<NameValuePair> params) {

		// Sends the constellation choice through a GET on "bracelet/consSelect" and reads
		// MalegodessInfo.
		String url = getUrl("bracelet/consSelect");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.get(context, url, CommandCode.CONS_SELECT, params, MalegodessInfo.class,
				1, "");

	}
	
	/**
	 * 我的星座
	 * 
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestMyCons(Context context, Handler handler,
			List<NameValuePair> params) {

		// Reads the user's own constellation from "bracelet/userCons" as MyConInfo.
		String url = getUrl("bracelet/userCons");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.get(context, url, CommandCode.USER_CONS, params, MyConInfo.class,
				1, "");

	}
	/**
	 * 星座列表
	 * 
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestConstellationList(Context context, Handler handler,
			List<NameValuePair> params) {

		// Reads the list from "bracelet/fiveCons" as BraceConseInfo under FIVE_CONS.
		String url = getUrl("bracelet/fiveCons");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.get(context, url, CommandCode.FIVE_CONS, params,
				BraceConseInfo.class, 1, "");

	}

	/**
	 * 每日功课列表
	 * 
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestMrhjsList(Context context, Handler handler,
			List<NameValuePair> params) {

		// DailyDietInfo is also the reply class for requestBcpList and requestFamilyDailyDietInfo.
		// Each of the three calls has its own command code.
		String url = getUrl("mrjs/list");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.get(context, url, CommandCode.DAILY_DIET_LIST, params,
				DailyDietInfo.class, 1, "");

	}

	
	/***
	 * 请求错误日志
	 * */
	public void requestErrorLog(Context context, Handler handler,
			List<NameValuePair> params) {
		// POSTs the error log to "log/upload". Only a SysResVo status comes back.
		String url = getUrl("log/upload");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.post(context, url, CommandCode.ERROR_LOG, params, SysResVo.class,
				1, "");
	}

	/***
	 * 请求服务器主页(瘦瘦和私人厨房)
	 * */
	public void requestHomePage(Context context, Handler handler,
			List<NameValuePair> params) {
		// POSTs to "home/check" and parses HomeInfo. requestNewHomePage uses "home/index" with
		// NewHomeInfo instead.
		String url = getUrl("home/check");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.post(context, url, CommandCode.HOME_CHECK, params, HomeInfo.class,
				1, "");
	}

	/***
	 * 请求主页(瘦瘦和私人厨房)-新
	 * */
	public void requestNewHomePage(Context context, Handler handler,
			List<NameValuePair> params) {
		// POSTs to "home/index" on the old server and reads NewHomeInfo under HOME_INDEX.
		String url = getUrl("home/index");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.post(context, url, CommandCode.HOME_INDEX, params, NewHomeInfo.class,
				1, "");
	}

	/***
	 * 请求导航主页
	 * */
	public void requesThreeHomePage(Context context, Handler handler,
			List<NameValuePair> params) {
		// The path is the single segment "index" on the new server, so the address is
		// NEW_SERVER_URL + "index?version=...".
		String url = getNewBcpUrl("index");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.post(context, url, CommandCode.NAV_HOME, params, NavHomeInfo.class,
				1, "");
	}

	/***
	 * 支付 -新
	 * */

	public void requestPrePayInfo(Context context, Handler handler,
			List<NameValuePair> params) {
		// One of the few POSTs that passes a trailing boolean, fixed to false. In
		// requestBaikeAllCollect the same position takes the caller's isCache argument.
		String url = getNewBcpUrl("pay/wx/unifiedOrder");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.post(context, url, CommandCode.WX_UNIFIED_ORDER, params,
				WxPreOrderInfo.class, 1, "", false);

	}
	
	/**为我prebootSave 瘦身成功再坚持一周
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestPrebootSave(Context context, Handler handler,List<NameValuePair> params){
		// This overload takes List and POSTs to "preboot/save" under PREBOOT_SAVE. The ArrayList
		// overload further down uses a different path and code, and Java picks the ArrayList
		// version whenever the argument's static type is ArrayList.
		String url= getUrl("preboot/save");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.PREBOOT_SAVE, params, SysResVo.class, 1, "");
	}
	
	/**检查提问是否完成
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestAskIsOver(Context context, Handler handler,List<NameValuePair> params){
		// POSTs to "ask/isOver" on the old server and reads AskIsOver under ASK_IS_OVER.
		String url= getUrl("ask/isOver");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.ASK_IS_OVER, params, AskIsOver.class, 1, "");
	}
	
	/**删除地址信息
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestAddressDel(Context context, Handler handler,List<NameValuePair> params,String id){
		// The address id goes into the path with no encoding, so id "15" gives
		// "address/remove/15?version=...". The reply is parsed as ExchangeInfo.
		String url = getNewBcpUrl("address/remove/"+id);
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.ADDRESS_REMOVE, params, ExchangeInfo.class, 1, "");
	}
	
	/***
	 * 获取智能问答列表
	 * */
	public void requestIntelligentQuestiongAnswerList(Context context, Handler handler,List<NameValuePair> params) {
		// Passes 2 with the key "list", the same pair other list calls in this class use, instead
		// of 1 with an empty key.
		String url = getUrl("ask/list");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.post(context, url, CommandCode.INTELLIGENT_ASK_LIST, params,IntelligentQuestionAnswerEntity.class,
				2, "list");

	}
	/**名称：获得问题的解答
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestAnswerQuestionResult(Context context, Handler handler,List<NameValuePair> params){
		// POSTs to the old server's "ask/save" and reads a single IntellAnswerItemInfo under
		// ANSWER_QUESTION_RESULT.
		String url = getUrl("ask/save");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.ANSWER_QUESTION_RESULT, params, IntellAnswerItemInfo.class, 1, "");
	}
	
	/**名称：兑换流程
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestExchange(Context context, Handler handler,List<NameValuePair> params){
		// POSTs to "lottery/exchange" on the old server. getExchangePrize uses the new server
		// instead, with both ids in the path and a GET.
		String url = getUrl("lottery/exchange");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.LOTTERY_EXCHANGE, params, ExchangeInfo.class, 1, "");
		
	}
	
	public void requestLotteryOrder(Context context, Handler handler,List<NameValuePair> params){
		// Confirms the address for a lottery order through "address/confirm" on the new server,
		// with the reply parsed as ExchangeInfo under ADDRESS_CONFIRM.
		String url = getNewBcpUrl("address/confirm");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.ADDRESS_CONFIRM, params, ExchangeInfo.class, 1, "");
		
	}
	/***
	 * 获取智能问答列表
	 * */
	public void requestAnswerQuestionResultList(Context context, Handler handler,List<NameValuePair> params) {
		// Same path and server as requestAnswerQuestionResult. This one parses the reply with
		// 2/"list" into IntelligentQuestionAnswerEntity under ANSWER_QUESTION_RESULT_LIST.
		String url = getUrl("ask/save");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.post(context, url, CommandCode.ANSWER_QUESTION_RESULT_LIST, params,IntelligentQuestionAnswerEntity.class,
				2, "list");

	}
	
	
	public void requestPrizeList(Context context, Handler handler,List<NameValuePair> params){
		// Reads the lottery record from the new server with a GET, as MyPrizeEntity under
		// LOTTERY_RECORD.
		String url = getNewBcpUrl("lottery/record");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.get(context, url, CommandCode.LOTTERY_RECORD, params, MyPrizeEntity.class, 1, "");
		
	}
	/***
	 * 二期每日功课列表
	 * */
	public void requestBcpList(Context context, Handler handler,
			List<NameValuePair> params) {

		// POSTs to "bcp/list" and reuses DailyDietInfo, telling the reply apart through the
		// BCP_LIST code.
		String url = getUrl("bcp/list");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.post(context, url, CommandCode.BCP_LIST, params,
				DailyDietInfo.class, 1, "");

	}

	
	/***
	 * 我不该吃的食物详情
	 * */
	public void requestMrhjs(Context context, Handler handler,  List<NameValuePair> params) {

		// Reads "bcp/detail" as DontEatFatDeatialInfo under FOOD_DETAIL. requestJsDetail reports
		// under the same code from a different path.
		String url = getUrl("bcp/detail");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.post(context, url, CommandCode.FOOD_DETAIL, params,
				DontEatFatDeatialInfo.class,
				1, "");
	}

	/**
	 * Same code and entity as requestMrhjs, but the path is "mrjs/detail". A handler that receives
	 * FOOD_DETAIL cannot tell from the code alone which path answered.
	 */
	public void requestJsDetail(Context context, Handler handler,  List<NameValuePair> params) {

		String url = getUrl("mrjs/detail");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.post(context, url, CommandCode.FOOD_DETAIL, params,
				DontEatFatDeatialInfo.class,
				1, "");
	}

	/***
	 * 根据食物id 获取食物对象
	 * */
	public void requesBaseFood(Context context,Handler handler,int foodId,List<NameValuePair> params){
		// The int foodId is turned into text inside the path, so 42 gives "base/stuff/42" on the
		// new server.
		String url=getNewBcpUrl("base/stuff/"+foodId);
		HttpConnectionUtils http=new HttpConnectionUtils(handler);
		http.get(context,url, CommandCode.BASE_FOOD, params, BaseFoodInfo.class,
				1, "");
	}
	/***
	 * 修改用户信息
	 * */

	public void modifyInfo(Context context, Handler handler,List<NameValuePair> params) {
		// POSTs the changed fields to "user/modify" and reads UserSetResultInfo under
		// MODIFY_USER_INFO.
		String url = getUrl("user/modify");

		HttpConnectionUtils http = new HttpConnectionUtils(
				handler);

		http.post(context, url,
				CommandCode.MODIFY_USER_INFO, params, UserSetResultInfo.class, 1, "");

	}


	/***
	 * 家庭成员新增
	 * */
	public void familyAdd(Context context,Handler handler,List<NameValuePair> params){
		// POSTs a new member to "family/save". The reply is parsed as UserDetailInfoVo, the same
		// class familyDelete and familyUpdate use.
		String url= getUrl("family/save");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.FAMILY_ADD, params, UserDetailInfoVo.class, 1, "");
	}
	/**
	 * 家庭成员删除
	 * */
	public void familyDelete(Context context,Handler handler,List<NameValuePair> params){
		// Deletes with a GET on "family/del"; which member to remove travels in params, not in the
		// path.
		String url = getUrl("family/del");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.get(context, url, CommandCode.FAMILY_DELETE, params, UserDetailInfoVo.class, 1, "");
	}
	/**
	 * 家庭成员修改（查看）
	 * */
	public void familyDetail(Context context,Handler handler,String familyId,List<NameValuePair> params){
		// The member id becomes the last path segment, so "9" gives "family/9?version=...". The
		// result is read as FamilyDetailInfoVo.
		String url = getUrl("family/"+familyId);
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.get(context, url, CommandCode.FAMILY_DETAIL, params, FamilyDetailInfoVo.class, 1, "");
	}
	/**
	 * 家庭成员修改
	 * */
	public void familyUpdate(Context context,Handler handler,String familyId,List<NameValuePair> params){
		// POSTs to "family/upd/" plus the id, for example "family/upd/9", with the changed fields
		// in params.
		String url = getUrl("family/upd/"+familyId);
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.FAMILY_UPDATE, params, UserDetailInfoVo.class, 1, "");
	}

	/***
	 * 首页提示
	 * */


	public void requestPressList(Context context, Handler handler,
			List<NameValuePair> params) {
		String url = getUrl("app/shake");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		// Calls the get overload with no params argument, parsing with 2 and the key "pressItems"
		// into PressInfo.
		http.get(context, url, CommandCode.PRESS_LIST, PressInfo.class, 2,"pressItems");

	}

	/**
	 * 抽奖
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestNewPressList(Context context, Handler handler, List<NameValuePair> params){
		// POSTs to "app/shake/new" and reads one LotteryNewInfo, where the older shake call reads
		// a keyed list of PressInfo.
		String url=getUrl("app/shake/new");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.NEW_PRESS_LIST, params, LotteryNewInfo.class, 1, "");
	}
	
	/**
	 * 抽奖新规则
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestLotteryList(Context context, Handler handler, List<NameValuePair> params,int flag){
		// flag becomes the last path segment, so flag 3 gives "lottery/3" on the new server. The
		// reply is LotteryInfo under LOTTERY.
		String url = getNewBcpUrl("lottery/"+flag);
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.LOTTERY, params, LotteryInfo.class, 1, "");
	}
	
	/**
	 * 抽奖列表
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestLotteryIndex(Context context, Handler handler, List<NameValuePair> params){
		// Reads the lottery index with a GET on the new server as LotteryIndexInfo.
		String url = getNewBcpUrl("lottery/index");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.get(context, url, CommandCode.LOTTERY_INDEX, params, LotteryIndexInfo.class, 1, "");
	}
	
	
	/***
	 * 注册用户
	 * */
	public void requestUserRegister(Context context, Handler handler,
			List<NameValuePair> params) {
		// Registration and requestUserLogin both parse the reply as UserLoginVo. Each uses its own
		// command code.
		String url = getUrl("user/register");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.post(context, url, CommandCode.USER_REGISTER, params,
				UserLoginVo.class, 1, "");

	}

	/***
	 * 注册获得验证码
	 * */
	public void requestVerifyCode(Context context, Handler handler,
			List<NameValuePair> params) {
		// POSTs to "public/send_mobile_code"; only a SysResVo status comes back.
		String url = getUrl("public/send_mobile_code");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.post(context, url, CommandCode.SEND_MOBILE_CODE, params,
				SysResVo.class, 1, "");

	}
	/***
	 * 注册获得激活邮件
	 * */
	public void requestVerifyEmailCode(Context context, Handler handler,
			List<NameValuePair> params) {
		// Email counterpart of requestVerifyCode, on "public/send_email_code" under
		// SEND_EMAIL_CODE.
		String url = getUrl("public/send_email_code");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.post(context, url, CommandCode.SEND_EMAIL_CODE, params,
				SysResVo.class, 1, "");

	}
	/***
	 * 用户登陆
	 * */
	public void requestUserLogin(Context context, Handler handler,
			List<NameValuePair> params) {

		// POSTs the credentials in params to "user/login" and reads UserLoginVo under USER_LOGIN.
		String url = getUrl("user/login");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.post(context, url, CommandCode.USER_LOGIN, params,
				UserLoginVo.class, 1, "");

	}

	/***
	 * 判断第三方用户是否存在
	 * */
	public void requestUserOtherCheck(Context context, Handler handler,
			List<NameValuePair> params) {
		// The reply is parsed as ErrorEntity, not a user object, under USER_OTHER_CHECK.
		String url = getUrl("user/othercheck");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.post(context, url, CommandCode.USER_OTHER_CHECK, params, ErrorEntity.class, 1, "");
	}

	/***
	 * 第三方登陆
	 * */
	public void requestOtherLogin(Context context, Handler handler,
			List<NameValuePair> params) {
		// Third-party login also ends in UserLoginVo, the same class as requestUserLogin, under
		// OTHER_LOGIN.
		String url = getUrl("user/otherlogin");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.post(context, url, CommandCode.OTHER_LOGIN, params, UserLoginVo.class, 1, "");
	}

	/***
	 * 请求用户详细信息
	 * */
	public void requestUserDetailInfo(Context context, Handler handler,
			List<NameValuePair> params) {
		// POSTs to "user/info" and reads UserDetailInfoVo under USER_INFO.
		String url = getUrl("user/info");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.post(context, url, CommandCode.USER_INFO, params, UserDetailInfoVo.class, 1, "");
	}

	/***
	 * 请求问题解答-主界面方式
	 * */
	public void requestAskAndAnwser(Context context,
			Handler handler, List<NameValuePair> params) {
		// Uses getUrlNew and passes the trailing boolean false, the pattern shared by the
		// home-screen GETs that follow.
		String url = getUrlNew("ask/user");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.get(context, url, CommandCode.HOME_ASK_ANSWER, params, HomeAskAndAnswerInfo.class,
				1, "", false);
	} 
	
	/***
	 * 活动-主界面方式
	 * */
	public void requestHomeAdvert(Context context,
			Handler handler, List<NameValuePair> params) {
		// GETs "advert" on the new server as Advert, with the trailing boolean false.
		String url = getUrlNew("advert");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.get(context, url, CommandCode.HOME_ADVERT, params, Advert.class,
				1, "", false);
	}
	

	/***
	 * 百科首页-主界面方式
	 * */
	public void requestEncyclopedia(Context context,
			Handler handler, List<NameValuePair> params) {
		// GETs "baike/list" from the new server and reads EncyclopediaInfo.
		String url = getUrlNew("baike/list");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.get(context, url, CommandCode.ENCYCLOPEDIA, params, EncyclopediaInfo.class,
				1, "", false);

	}

	/***
	 * 根据商品id 同一返回商品，优惠券，抽奖商品的详细信息-主界面方式
	 * */
	public void requestCommodity(Context context, Handler handler,
			List<NameValuePair> params) {

		// Activity product detail and requestCommodityNormal both parse into Commodity. Only the
		// path and the command code differ.
		String url = getUrlNew("activity/product/detail");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.get(context, url, CommandCode.COMMODITY, params, Commodity.class,
				1, "", false);

	}
	
	/***
	 * 普通商品
	 * */
	public void requestCommodityNormal(Context context, Handler handler,
			List<NameValuePair> params) {

		// The plain product detail path, "product/detail", under COMMODITY_NORMAL.
		String url = getUrlNew("product/detail");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.get(context, url, CommandCode.COMMODITY_NORMAL, params, Commodity.class,
				1, "", false);

	}
	

	/***
	 * 请求五行智能评测结果
	 * */

	public void requestUserWuxing(Context context, Handler handler,
			List<NameValuePair> params) {

		// POSTs to the old server's "elebeief" path and reads ElementInfo under USER_WUXING.
		String url = getUrl("elebeief");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.post(context, url, CommandCode.USER_WUXING, params, ElementInfo.class, 1, "");

	}

	/****
	 * 获得吃喝列表
	 * */
	public void requestTalkEatDrinkList(Context context, Handler handler,
			List<NameValuePair> params) {

		// POSTs to "talkeat/talklist" and reads the whole reply as one TalkEatDrinkListInfoNew (1
		// with an empty key).
		String url = getUrl("talkeat/talklist");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.post(context, url, CommandCode.TALK_EAT_LIST, params,
				TalkEatDrinkListInfoNew.class, 1, "");

	}

	
	/***
	 * 百科搜索
	 * */

	public void requestEncySearch(Context context, Handler handler,
			List<NameValuePair> params) {

		// Search and requestEncyList both read EncyEntity on the new server. Only the path and the
		// code differ.
		String url = getUrlNew("baike/search");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.post(context, url, CommandCode.ENCY_SEARCH, params,
				EncyEntity.class,1, "");

	}
	
	/***
	 * 百科专题列表
	 * */

	public void requestEncyList(Context context, Handler handler,
			List<NameValuePair> params) {

		// POSTs to "baike/topiclist" under ENCY_TOPIC_LIST.
		String url = getUrlNew("baike/topiclist");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.post(context, url, CommandCode.ENCY_TOPIC_LIST, params,
				EncyEntity.class,1, "");

	}

	/**
	 * 获取我的订单
	 * */
	public void requestMyOrder(Context context, Handler handler, List<NameValuePair> params){
		
		// Reads the order list with a GET on the new server as the ecommerce OrderInfo, passing
		// the trailing boolean false.
		String url = getUrlNew("my/order");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.get(context, url, CommandCode.MY_ORDER, params, OrderInfo.class,
				1, "", false);
		
	}
	
	/**
	 * 取消订单
	 * */
	public void cancelMyOrder(Context context, Handler handler, List<NameValuePair> params){
		// Cancels through a GET on "order/cancel" with the order named in params. The mall cancel
		// uses requestCancelOrder with the id in the path instead.
		String url = getUrlNew("order/cancel");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.get(context, url, CommandCode.CANCEL_MY_ORDER, params, SysResVo.class,
				1, "", false);
	}
	
	/**
	 * 确认收货
	 * */
	public void receiveGoods(Context context, Handler handler, List<NameValuePair> params){
		// GET on "order/confirm"; requestConfirmOrder is the separate mall-server route.
		String url = getUrlNew("order/confirm");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.get(context, url, CommandCode.RECEIVE_GOODS, params, SysResVo.class,
				1, "", false);
	}
	
	
	/***
	 * 请求百科详情
	 * */
	public void requestEncyDetail(Context context, Handler handler,
			String encyId, List<NameValuePair> params) {
		// encyId is added to the path as given, so "31" gives "baike/31" on the new server. The
		// request is a POST.
		String url = getUrlNew("baike/" + encyId);
		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.post(context, url, CommandCode.ENCY_DETAIL, params,
				EncyDetail.class, 1, "");
	}

	/***
	 * 获得吃喝详细说明
	 * 
	 * */
	public void requestTalkEatDrinkDetail(Context context, Handler handler,
			long id, List<NameValuePair> params) {

		// The long id becomes text in the path, so 1005 gives "talkeat/1005?version=...".
		String url = getUrl("talkeat/" + id);
		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.post(context, url, CommandCode.TALK_EAT_DETAIL, params,
				TalkEatDrink.class, 1, "");
	}

	/***
	 * 更新版本
	 * */
	public void requestUpdateApp(Context context, HttpHandler handler) {
		// The path segment "1" is fixed here. This method and the others that take HttpHandler
		// pass it straight to the HttpConnectionUtils constructor.
		String url = getUrl("home/version/1");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.get(context, url,CommandCode.UPDATE_APP, UpdateAppInfo.class,
				1, "");
	}

	/***
	 * 获取用户的家庭成员信息
	 * */

	public void requestUserFamilyList(Context context, HttpHandler handler,
			List<NameValuePair> params) {
		// Reads the family list with the key "personList" and mode 2 into FamilyInfo.
		String url = getUrl("family");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url,CommandCode.FAMILY_LIST, params, FamilyInfo.class,
				2, "personList");

	}

	/**
	 * 获得用户体重
	 * */
	public void requestUserBodyInfo(Context context, HttpHandler handler,
			List<NameValuePair> params) {
		// POSTs to "manageweight/user" and reads the user's body record as UserWeightInfo.
		String url = getUrl("manageweight/user");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.USER_BODY_INFO, params, UserWeightInfo.class,
				1, "");
	}

	/**
	 * 保存用户基本信息
	 * */
	public void requestSaveUserBodyInfo(Context context, HttpHandler handler,
			List<NameValuePair> params) {
		// Saves the body info through "manageweight/user/save", with a SysResVo status back.
		String url = getUrl("manageweight/user/save");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.SAVE_USER_BODY_INFO, params, SysResVo.class,
				1, "");
	}

	/**
	 * 保存用户当天体重
	 * */
	public void requestSaveUserWeight(Context context, HttpHandler handler,
			List<NameValuePair> params) {
		// POSTs the day's weight to "manageweight/save" under SAVE_USER_WEIGHT.
		String url = getUrl("manageweight/save");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.SAVE_USER_WEIGHT, params, SysResVo.class,
				1, "");
	}

	/***
	 * 添加体重历史记录
	 * */
	public void requestUserWeightHistoryInfo(Context context,
			HttpHandler handler, List<NameValuePair> params) {
		// Reads history under the key "weights" with mode 2 into WeightHistoryInfo.
		String url = getUrl("manageweight/hisdata");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.WEIGHT_HISTORY, params,
				WeightHistoryInfo.class,2, "weights");

	}
	
	/**
	 * Takes no parameter list. The term id goes into the path, for example 5 becomes "app/term/5",
	 * and the reply is read with the key "solartermdetiallist".
	 */
	public void requestAppTermDetial(Context context,Handler handler,int termID){
		String url = getUrl("app/term/"+termID);
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.get(context, url, CommandCode.TERM_DETAIL, SolarTermDetialEntity.class, 2, "solartermdetiallist");
	}
	
	/**
	 * 获得节气信息
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestAppTerm(Context context,Handler handler,List<NameValuePair> params){

		// Same base path as requestAppTermDetial but without an id, and it does take params. The
		// reply is CurrentTermEntity.
		String url = getUrl("app/term");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.get(context, url, CommandCode.CURRENT_TERM, params, CurrentTermEntity.class, 1, "");
	}
	
	/**
	 *家庭成员日常饮食
	 * */
	public void requestFamilyDailyDietInfo(Context context,Handler handler,List<NameValuePair> params){
		// GETs "family/thin" and reuses DailyDietInfo under FAMILY_DAILY_DIET.
		String url=getUrl("family/thin");
		HttpConnectionUtils http=new HttpConnectionUtils(handler);
		http.get(context, url, CommandCode.FAMILY_DAILY_DIET, params, DailyDietInfo.class, 1, "");
		
	}

	/***
	 * 修改密码
	 * */
	public void requestUpdatePassword(Context context, Handler handler,
			List<NameValuePair> params) {
		// POSTs to "public/modify_password" and reads SysResVo under UPDATE_PASSWORD.
		String url = getUrl("public/modify_password");

		HttpConnectionUtils http = new HttpConnectionUtils(handler);

		http.post(context, url, CommandCode.UPDATE_PASSWORD, params, SysResVo.class, 1, "");

	}
	
	/**
	 * 获取订单信息
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void SubmitOrder(Context context, Handler handler,
			List<NameValuePair> params) {

		// POSTs the order data to "product/ordersap" and parses SubmitOrderInfo.
		String url = getUrl("product/ordersap");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.SUBMIT_ORDER_SAP, params,
				SubmitOrderInfo.class, 1, "");
	}

	/**
	 * 瘦身的正确姿势
	 * 
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestHealthWeight(Context context, Handler handler,
			List<NameValuePair> params) {
		// GETs "manageweight/right" and reads HealthWeightInfo.
		String url = getUrl("manageweight/right");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.get(context, url, CommandCode.HEALTH_WEIGHT, params, HealthWeightInfo.class,
				1, "");

	}

	/**
	 * 获得特卖会列表
	 * 
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestSpecialEventList(Context context, Handler handler,
			ArrayList<NameValuePair> params) {
		// Requires an ArrayList, not just any List, because of the declared parameter type. The
		// reply is read with 2 and "specialeventlist".
		String url = getUrl("activity/list");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.get(context, url, CommandCode.SPECIAL_EVENT_LIST, params,
				SpecialEventInfo.class, 2,
				"specialeventlist");
	}

	/**
	 * 特卖会详情
	 * 
	 * @param context
	 * @param handler
	 * @param id
	 * @param params
	 */
	public void requestSpecialEventDetial(Context context, Handler handler,
			String id, ArrayList<NameValuePair> params) {

		// The activity id goes straight into the path, for example "activity/12". A single
		// SpecialEventItemInfo comes back.
		String url = getUrl("activity/" + id);
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.get(context, url, CommandCode.SPECIAL_EVENT_DETAIL, params, SpecialEventItemInfo.class,
				1, "");

	}
	
	/**
	 * 体控秤列表
	 * */
	
	
	public void requestTiKongList(Context context,HttpHandler handler,List<NameValuePair> params){
		
		  // GETs "tikong/list" from the new server as TiKongInfo under TIKONG_LIST.
		  String url = getUrlNew("tikong/list");
			
			HttpConnectionUtils http = new HttpConnectionUtils(handler);
			
			http.get(
					context,
					url,
					CommandCode.TIKONG_LIST, params, TiKongInfo.class, 1,
					"");
	}

	/**
	 * 获取默认流程
	 * 
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestDefaultMealPlan(Context context, Handler handler,
			ArrayList<NameValuePair> params) {

		// Default plan and requestMealPlanInfo share MealPlanInfo. They differ by path and code.
		String url = getUrl("foodplan/default");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.get(context, url, CommandCode.DEFAULT_MEAL_PLAN, params, MealPlanInfo.class,
				1, "");
	}

	/**
	 * 获取餐前列表
	 * 
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestMealPlanInfo(Context context, Handler handler,
			ArrayList<NameValuePair> params) {
		// GETs "foodplan/list" under MEAL_PLAN_LIST.
		String url = getUrl("foodplan/list");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.get(context, url, CommandCode.MEAL_PLAN_LIST, params, MealPlanInfo.class,
				1, "");
	}

	/**
	 * 获取食谱详情
	 * 
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestMealPlanDetailInfo(Context context, Handler handler,
			int recipeId, List<NameValuePair> params) {
		// recipeId is put into the path on the new server, so 77 gives "base/recipe/77".
		String url = getNewBcpUrl("base/recipe/" + recipeId);
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.get(context, url, CommandCode.MEAL_PLAN_DETAIL, params,
				MealDetailInfo.class, 1, "");
	}

	/**
	 * 请求主页广告位信息
	 * 
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestADInfo(Context context, Handler handler,
			ArrayList<NameValuePair> params) {
		// POSTs to "advert/list" on the old server and reads a list under the key "adList".
		String url = getUrl("advert/list");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.AD_LIST, params, ADInfo.class,
				2, "adList");
	}

	/**
	 * 点赞
	 * 
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestPraise(Context context, Handler handler,
			ArrayList<NameValuePair> params) {
		// A like is sent as a GET to "updown/ok", and UserSetResultInfo comes back.
		String url = getUrl("updown/ok");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.get(context, url, CommandCode.PRAISE, params,
				UserSetResultInfo.class, 1, "");
	}

	/**
	 * 获取餐后锦囊
	 * 
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestMealAfter(Context context, Handler handler,
			int mealTimeID, ArrayList<NameValuePair> params) {
		// Uses GET on "tips/listorder/{id}". requestNewMealAfter uses POST on
		// "tips/listinfo/{id}", and both read MealAfterEntity with the key "list".
		String url = getUrl("tips/listorder/" + mealTimeID);
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.get(context, url, CommandCode.MEAL_AFTER, params, MealAfterEntity.class,
				2, "list");
	}

	/**
	 * 获取餐后锦囊
	 * 
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestNewMealAfter(Context context, Handler handler,
			int mealTimeID, ArrayList<NameValuePair> params) {
		// mealTimeID 2 gives "tips/listinfo/2". The reply goes under NEW_MEAL_AFTER rather than
		// MEAL_AFTER.
		String url = getUrl("tips/listinfo/" + mealTimeID);
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.NEW_MEAL_AFTER, params, MealAfterEntity.class,
				2, "list");
	}
	
	/**
	 * 获取餐前/中/后 瘦身三件事
	 * @param context
	 * @param handler
	 * @param mealTimeID
	 * @param params
	 */
	public void requestNewMealAfterThree(Context context, Handler handler,
			int mealTimeID, ArrayList<NameValuePair> params) {
		// POSTs to "preboot/list/" plus the meal time, for example "preboot/list/1", and reads
		// MealAfterNewEntity with the key "list".
		String url = getUrl("preboot/list/" + mealTimeID);
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.MEAL_AFTER_THREE, params, MealAfterNewEntity.class,
				2, "list");
	}
	
	/**
	 * 餐前三件事某件事瘦身完成保存
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestPrebootSave(Context context, Handler handler,
			ArrayList<NameValuePair> params) {
		// The path keeps a trailing slash, so the address contains "preboot/save/?version=...".
		// Unlike the List overload, it passes 2 with an empty key under PREBOOT_ITEM_SAVE.
		String url = getUrl("preboot/save/");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.PREBOOT_ITEM_SAVE, params,
				SysResVo.class, 2, "");
	}

	/***
	 * 获取运动详情
	 * */

	public void requestSportDetailInfo(Context context, Handler handler,
			long id, ArrayList<NameValuePair> params) {
		// The long id is put into the path, for example "manageweight/sport/3", in a POST that
		// reads SportDetailInfo.
		String url = getUrl("manageweight/sport/" + id);
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.SPORT_DETAIL, params, SportDetailInfo.class, 1, "");
	}
	
	
	/**
	 * 上传(修改头像)
	 * 
	 * @param context
	 * @param handler
	 * @param filePath
	 * @param params
	 */
	public void requestUploadUserHead(Context context, Handler handler,
			String filePath, List<NameValuePair> params) {

		String url = getUrl("user/uploadavatar");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		
		// Uses upload instead of get or post and hands it filePath along with params. The reply is
		// parsed as UserUploadVo.
		http.upload(context, url, CommandCode.UPLOAD_USER_HEAD, filePath, params,
				UserUploadVo.class, 1, "");

	}
	
	/**
	 * 上传(修改头像)
	 * 
	 * @param context
	 * @param handler
	 * @param filePath
	 * @param params
	 */
	public void requestUploadHead(Context context, Handler handler,
			String filePath, List<NameValuePair> params) {

		String url = getUrl("user/updavatar");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		
		// Same upload call on "user/updavatar", but only a SysResVo status is read back, under
		// UPDATE_HEAD.
		http.upload(context, url, CommandCode.UPDATE_HEAD, filePath, params,
				SysResVo.class, 1, "");

	}

	 /**
     * 请求现有的奖品列表
     */
	
	public void requestProductList(Context context, HttpHandler handler,
			List<NameValuePair> params) {
		// Reads the list with the key "productList" and mode 2 into ProductEntity.
		String url = getUrl("product/list");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.PRODUCT_LIST, params,
				ProductEntity.class, 2,
				"productList");
	}
	
	   /**
     * 商品详情
     */
	
	public void requestProductDetail(Context context, HttpHandler handler,
			String productId, List<NameValuePair> params) {
		// The productId is put into the path, for example "product/proid/55", in a GET that reads
		// Product.
		String url = getUrl("product/proid/" + productId);
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.get(context, url, CommandCode.PRODUCT_DETAIL, params,
				Product.class, 1, "");
	}
	
	   /**
     * 购物车信息
     */
	
	public void requestCartSearch(Context context, HttpHandler handler,
			List<NameValuePair> params) {
		// POSTs to "product/cart" and reads CartEntity under CART_SEARCH.
		String url = getUrl("product/cart");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.CART_SEARCH, params,
				CartEntity.class, 1, "");
	}
	
	/**
	 * 获取服务器时间
	 * 
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void getServiceTime(Context context, HttpHandler handler, List<NameValuePair> params){
		// POSTs to "current/now" and parses ServiceTimeEntity. requestSysTime reads a different
		// class from the new server.
		String url=getUrl("current/now");
		HttpConnectionUtils http =new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.SERVICE_TIME, params, ServiceTimeEntity.class, 1, "");
	}
	
	 /**
     * 商品添加购物车
     */
	
	public void requestCartAdd(Context context, HttpHandler handler,
			String productId, List<NameValuePair> params) {
		// The product id is part of the path; the cart add, quantity and delete calls all read
		// UserSetResultInfo.
		String url = getUrl("product/addcart/" + productId);
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.CART_ADD, params,
				UserSetResultInfo.class, 1, "");
	}
	
	 /**
     * 商品修改数量
     */
	
	public void requestCartQty(Context context, HttpHandler handler,
			String productId,String qty, List<NameValuePair> params) {
		// Both values go into the path in order, so productId "55" and qty "2" give
		// "product/updcart/55/2".
		String url = getUrl("product/updcart/" + productId +"/"+qty);
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.CART_QTY, params,
				UserSetResultInfo.class, 1, "");
	}
	
	
	/**
     * 商品删除购物车
     */
	
	public void requestCartDel(Context context, HttpHandler handler,
			String productId, List<NameValuePair> params) {
		// Removes the item by putting its id in the path, for example "product/delcart/55".
		String url = getUrl("product/delcart/" + productId);
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.CART_DELETE, params,
				UserSetResultInfo.class, 1, "");
	}

	/**
	 * 百科收藏
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestCollect(Context context, HttpHandler handler,
			List<NameValuePair> params) {
		// Collect and requestUp both POST to the new server with the trailing boolean false.
		String url = getNewBcpUrl("baike/collect");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.BAIKE_COLLECT, params,
				UserSetResultInfo.class, 1, "", false);
	}
	
	/**
	 * 百科点赞
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestUp(Context context, HttpHandler handler,
			List<NameValuePair> params) {
		// POSTs to "baike/up" under BAIKE_UP.
		String url = getNewBcpUrl("baike/up");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.BAIKE_UP, params,
				UserSetResultInfo.class, 1, "", false);
	}
	/**
	 * 百科获取我的收藏列表
	 * */
	public void requestBaikeAllCollect(Context context, HttpHandler handler,
			List<NameValuePair> params, boolean isCache) {
		String url = getNewBcpUrl("baike/allCollect");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		// Forwards the caller's isCache as the trailing boolean. It pairs mode 1 with the key
		// "list", where the other list calls here pair "list" with 2.
		http.post(context, url, CommandCode.BAIKE_ALL_COLLECT, params,
				MyFavListEntity.class, 1, "list", isCache);
	}

	/**
     * 商品收藏
     */
	
	public void requestProductCollect(Context context, HttpHandler handler,
			String productId, List<NameValuePair> params) {
		// Collects with the product id in the path. requestProductCancelCollect inserts "del/"
		// before the id.
		String url = getUrl("product/collect/" + productId);
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.PRODUCT_COLLECT, params,
				UserSetResultInfo.class, 1, "");
	}
	
	/**
     * 商品删除收藏
     */
	
	public void requestProductCancelCollect(Context context, HttpHandler handler,
			String productId, List<NameValuePair> params) {
		// For id "55" the path is "product/collect/del/55".
		String url = getUrl("product/collect/del/" + productId);
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.PRODUCT_CANCEL_COLLECT, params,
				UserSetResultInfo.class, 1, "");
	}
	
	/**
     * 商品收藏列表
     */
	
	public void requestProductCollectList(Context context, HttpHandler handler,
			List<NameValuePair> params) {
		String url = getUrl("product/collect");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		// The same "product/collect" path without an id returns the collection list, read with 2
		// and "list".
		http.post(context, url, CommandCode.PRODUCT_COLLECT_LIST, params,
				CollectListEntity.class, 2, "list");
	}
	
	
	
	/**
	 * 优惠券商城我的订单
	 * @param context
	 * @param handler
	 * @param params
	 * @param type：已付款、未付款、已完成
	 */
	public void requestOrderList(Context context, HttpHandler handler,
			List<NameValuePair> params, int type) {
		// type is turned into text by adding an empty string, so 1 gives "activity/myOrder/1" on
		// the mall server.
		String url = getMallUrl("activity/myOrder/"+type+"");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		// The class is fully qualified because the imported OrderInfo is a different class from
		// the ecommerce package. Here the model.info OrderInfo is the one parsed.
		http.post(context, url, CommandCode.MALL_ORDER_LIST, params,
				com.h5.diet.model.info.OrderInfo.class, 1, "");
	}
	
	/**
	 * 确认收货
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestConfirmOrder(Context context, HttpHandler handler,
			List<NameValuePair> params, String orderId) {
		// The order id is put into the mall path "activity/takeGoods/" plus the id.
		String url = getMallUrl("activity/takeGoods/"+orderId);
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.MALL_CONFIRM_ORDER, params,
				SysResVo.class, 1, "");
	}
	/**
	 * ems接口请求
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestEmsQuery(Context context, HttpHandler handler,
			List<NameValuePair> params) {
		// POSTs to the old server's "ems/query" and reads LogisticsTrackingInfo.
		String url = getUrl("ems/query");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.EMS_QUERY, params,
				LogisticsTrackingInfo.class, 1, "");
	}
	/**
	 * 取消订单
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestCancelOrder(Context context, HttpHandler handler,
			List<NameValuePair> params, String orderId) {
		// The mall cancel puts the order id in the path, whereas cancelMyOrder sends it in params.
		String url = getMallUrl("activity/cancelOrder/"+orderId);
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.MALL_CANCEL_ORDER, params,
				SysResVo.class, 1, "");
	}
	
	/**
	 * 地址获取
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestAddress(Context context, HttpHandler handler,
			List<NameValuePair> params) {
		// POSTs to "address/all" on the new server and reads MyAddressInfo.
		String url = getNewBcpUrl("address/all");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.ADDRESS_ALL, params,
				MyAddressInfo.class, 1, "");
	}
	
	/**
	 * 地址添加
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestUpdateAddress(Context context, HttpHandler handler,
			List<NameValuePair> params) {
		// Add and requestEditAddress POST to the same "address/add" path. Only ADDRESS_ADD versus
		// ADDRESS_EDIT sets them apart.
		String url = getNewBcpUrl("address/add");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.ADDRESS_ADD, params,
				SysResVo.class, 1, "");
	}
	
	/**
	 * 编辑地址
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestEditAddress(Context context, HttpHandler handler,
			List<NameValuePair> params) {
		// Uses "address/add" like requestUpdateAddress, so whether a record is new or edited has
		// to show in params.
		String url = getNewBcpUrl("address/add");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.ADDRESS_EDIT, params,
				SysResVo.class, 1, "");
	}
	
	/**
	 * 获取订单详情
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestOrderDetial(Context context, HttpHandler handler,
			List<NameValuePair> params, String orderHdId) {
		
		// orderHdId goes into the path on the old server, for example "product/orderinfo/900".
		// requestOrderDetail reads a different class from the new server.
		String url = getUrl("product/orderinfo/"+orderHdId);
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, 
				CommandCode.ORDER_DETAIL_INFO,
				params, OrderDetialVo.class,
				1, "");

	}
	
	/**
	 * 同步购物车
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestSynchroCart(Context context, HttpHandler handler,
			List<NameValuePair> params) {
		// POSTs the cart contents to "product/synchrocart" and reads UserSetResultInfo.
		String url = getUrl("product/synchrocart");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.SYNCHRO_CART, params,
				UserSetResultInfo.class, 1, "");
	}

	/**
	 * 请求推荐食谱
	 * @param context
	 * @param handler
	 */
	public void requestRecomdRecipe(Context context, Handler handler) {
		// Calls the get overload with no params argument, so only the version and appkey reach the
		// server.
		String url = getUrl("public/recommend_recipe");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.get(context, url, 
				CommandCode.RECOMMEND_RECIPE,  RecmmdRecipeVo.class,
				1, "");
	}
	
	/**
	 * 获得百分比
	 * @param context
	 * @param handler
	 * @param params
	 */
	
	public void requestDietRatio(Context context, HttpHandler handler,
			List<NameValuePair> params) {
		// POSTs to "tips/listtype" and reads DietRatioInfo with 2 and "list".
		String url = getUrl("tips/listtype");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, CommandCode.DIET_RATIO,
				params, DietRatioInfo.class,
				2, "list");

	}
	/**
	 * 版本日志提交接口
	 * @param context
	 * @param handler
	 * @param params
	 */
		
	public void requestVisitLog(Context context, Handler handler,
		List<NameValuePair> params) {
		
		// POSTs to "sysrun/submit", reading only a SysResVo under VISIT_LOG.
		String url = getUrl("sysrun/submit");
					
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		
		http.post(context, url,
				CommandCode.VISIT_LOG, params, SysResVo.class,
				1, "");
					
	}
	
	/**
	 * 根据url获取html数据(文件)
	 * @param context
	 * @param handler
	 * @param url
	 */
	public void requestHtmlData(Context context, HttpHandler handler,
			String url) {
		// The url is used exactly as given, with no base address or version and appkey added. It
		// passes null params and mode 3, the only call here with that mode.
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.get(context, url,
				CommandCode.HTML_DATA, null, SysResVo.class,
				3, "");
	}
	
	/**
	 * 获得微信所有
	 * @param context
	 * @param handler
	 * @param url
	 */
	public void requestWeiXinData(Context context, HttpHandler handler,
			String url) {
		// Also sends the caller's url as given with null params, but parses with mode 1 into
		// WeiXinUserInfo.
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.get(context, url,
				CommandCode.WEIXIN_DATA, null, WeiXinUserInfo.class,
				1, "");
	}

	/**
	 * 系统时间
	 * @param context
	 * @param handler
	 */
	public void requestSysTime(Context context, HttpHandler handler) {
		// Sends null params to "system" on the new server with the trailing boolean false, and
		// reads SystemTime.
		String url = getUrlNew("system");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.get(context, url,
				CommandCode.SYSTEM_TIME, null, SystemTime.class,
				1, "", false);
	}
	
	/**
	 * 订单详情
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestOrderDetail(Context context, HttpHandler handler,
			List<NameValuePair> params) {
		// GETs "order/detail" and reads SingleOrder; the order is named in params.
		String url = getUrlNew("order/detail");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.get(context, url,
				CommandCode.ORDER_DETAIL, params, SingleOrder.class,
				1, "", false);
	}
	
	/**
	 * 中奖/领取/兑换记录
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestPrizeDetial(Context context, HttpHandler handler,
			List<NameValuePair> params) {
		// POSTs to "lottery/detail" on the new server and reads PrizeDetailInfo.
		String url = getNewBcpUrl("lottery/detail");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, 
				CommandCode.LOTTERY_DETAIL, params, PrizeDetailInfo.class, 1, "");
	}
	
	/**
	 * 限时抢简介
	 * @param context
	 * @param handler
	 * @param params
	 * @param activityId
	 */
	public void requestRushBuy(Context context, HttpHandler handler,
			List<NameValuePair> params, String activityId) {
		// The activity id is put into the mall path, for example "activity/info/4", and read as
		// RushBuyInfo.
		String url = getMallUrl("activity/info/"+activityId);
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, 
				CommandCode.RUSH_BUY, params, RushBuyInfo.class, 1, "");
	}

	/**
	 * 提交限时抢订单
	 * @param context
	 * @param handler
	 * @param params
	 */
	public void requestSubmitOrder(Context context, HttpHandler handler,
			List<NameValuePair> params) {
		// POSTs the order to the mall's "activity/order" and reads only a SysResVo status.
		String url = getMallUrl("activity/order");
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, 
				CommandCode.SUBMIT_RUSH_ORDER, params, SysResVo.class, 1, "");
	}
	
	/**
	 * 请求领取赠品
	 * @param context
	 * @param handler
	 * @param params
	 * @param giftId
	 */
	public void requestGift(Context context, HttpHandler handler,
			List<NameValuePair> params, String giftId) {
		// The gift id is put into the mall path "activity/gift/" plus the id, with a GiftInfo
		// reply.
		String url = getMallUrl("activity/gift/"+giftId);
		HttpConnectionUtils http = new HttpConnectionUtils(handler);
		http.post(context, url, 
				CommandCode.GIFT, params, GiftInfo.class, 1, "");
	}

	

}
