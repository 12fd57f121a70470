/*
 * Shows a fat-ratio detail screen built from locally stored bracelet readings and the user's
 * profile. onCreate picks the reasonable-range bounds from sex and age before initData runs,
 * because initData classifies the stored bracelet value against those bounds. initData reads
 * today's readings, builds the detail entity and a JSON share payload, posts that payload, then
 * hands the entity to handleLocalData, which fills the header, the value rows and a daily chart of
 * at most seven points. Curve, share and sync requests all report to one shared HttpHandler, and
 * "fatbroadcastUpdate" broadcasts reach FatBroadcastReceiver between onCreate and onDestroy.
 */
package com.h5.diet.activity.bracelet.detail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.h5.diet.R;
import com.h5.diet.activity.bracelet.protocol.CheckSumUtil;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.dao.BraceletDao;
import com.h5.diet.dao.BraceletUserDao;
import com.h5.diet.dao.FatItemDao;
import com.h5.diet.dao.WaterDao;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.util.DisplayUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.ToastUtil;
import com.h5.diet.model.bracelet.BraceletEntity;
import com.h5.diet.model.bracelet.BraceletUserBasicEntity;
import com.h5.diet.model.entity.DateValueEntity;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.model.info.WSDetailEntity;
import com.h5.diet.model.info.WSDetailInfo;
import com.h5.diet.model.info.WSGraphInfo;
import com.h5.diet.view.ui.FatRatioDailyView;
import com.h5.diet.view.ui.WSHistoryView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 脂肪率详情页
 */
@SuppressLint({ "NewApi", "SimpleDateFormat" })
public class FatRatioActivity extends WSBaseActivity
{

	private String typeDesc = "";
	// Sent as the "model" parameter in curve and share requests and passed to the history view.
	private String model = "1";
	
	Dialog dialog = null;
	Dialog mFatDialog = null;
	
	// Lower and upper bounds of the reasonable fat ratio, in percent; getNomoValue may replace
	// these defaults with values chosen by sex and age.
	public double nomo1 = 12;
	public double nomo2 = 20;
	
	private BraceletUserBasicEntity basic;
	private List<DateValueEntity> brflist;
	
	// Comma-separated JSON objects for today's readings, rebuilt from empty on every initData run
	// and wrapped in brackets for the share payload.
	private String shareWaveLine = "";
	// Passed as the link to the share popup.
	String getShareLink = "";
	FatItemDao fatItemDao;
	private BraceletUserDao userDao;
	BraceletDao braceltdao;
	BraceletEntity braceletEntity;
	WSDetailEntity wsDetailEntity;
	SimpleDateFormat df;
	SimpleDateFormat df1;
	
	AnimationDrawable unloginAnim;
	EnjoyApplication mApplication;
	boolean isSuccessSyn = false;
	WaterDao waterDao;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The DAOs must exist and the user must be queried before initData, and the bounds must be
		// set from the profile before initData classifies the stored value; without a profile the
		// 12/20 defaults stay.
		mApplication = (EnjoyApplication) getApplication();
		df = new SimpleDateFormat("yyyy-MM-dd");
		df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		fatItemDao = new FatItemDao(this);
		userDao = new BraceletUserDao(this);
		braceltdao = new BraceletDao(this);
		waterDao = new WaterDao(this);
		basic = userDao.queryUser();
		braceletEntity = braceltdao.queryById("0");
		if(basic!=null){
			getNomoValue(basic.getSex(), basic.getAge());
		}
		initView();
		initData();
		// Unregistered in onDestroy, so each onCreate must be paired with exactly that one
		// registration.
		registerReceiver(braseletReceiver, makeGattUpdateIntentFilter());
	}
	// 分享功能
	@Override
	protected void showSharePopWin()
	{
		// initData always sets a detail, so the popup can appear once onCreate has finished.
		if (wsDetailEntity != null&&wsDetailEntity.getDetail()!=null)
		{
			showSharePopuWindow("脂肪率", "脂肪率", "", "脂肪率", getShareLink);
		}
	}
	IntentFilter makeGattUpdateIntentFilter()
	{
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("fatbroadcastUpdate");
		return intentFilter;
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(braseletReceiver);
	}
	
	private void initView()
	{
		showTitle(true);
		setTitleName("脂肪率");
		// Fixed explanatory text shown in the statement area, which handleLocalData makes visible.
		ws_statement_tv.setText("\u8102\u80aa\u7387\u662f\u6307\u8102\u80aa\u5728\u8eab\u4f53\u4e2d\u6240\u5360\u7684\u6bd4\u7387\uff0c\u5b83\u76f4\u63a5\u53cd\u5e94\u4e86\u8eab\u4f53\u7684\u80a5\u80d6\u7a0b\u5ea6\u3002\u5973\u6027\u6807\u51c6\u8102\u80aa\u7387\u572820%\uff5e30\uff05\u4e4b\u95f4\uff0c\u7537\u6027\u5219\u572810%\uff5e20\uff05 \u4e4b\u95f4\uff0c\u8d85\u51fa\u6b64\u533a\u95f4\u5c31\u9700\u8981\u5f15\u8d77\u6ce8\u610f\u4e86\u54e6~");
		setTitleBgColor(getResources().getColor(R.color.fa6041));
		ws_top_ll.setBackgroundColor(getResources().getColor(R.color.fa6041));
		ws_top_iv.setBackground(getResources().getDrawable(R.drawable.ws_top_fat_ratio_bg));
		ws_top_desc_tv_1.setTextColor(Color.parseColor("#fed8d2"));
		ws_top_desc_tv_2.setTextColor(Color.parseColor("#fed8d2"));
		ws_top_desc_tv_3.setTextColor(Color.parseColor("#fed8d2"));
		try
		{
			// The dialog is built only once; if inflation runs out of memory, the error is caught,
			// mFatDialog stays null and unloginAnim is left unset.
			if (null == mFatDialog)
			{
				mFatDialog = new Dialog(this, R.style.Dialog_Fullscreen);
				LayoutInflater inflater = getLayoutInflater();
				View view = inflater.inflate(R.layout.fat_ratio_activity_dialog, null);
				ImageView unloginImage = (ImageView) view.findViewById(R.id.fat_bracelet_anim);
				unloginAnim = (AnimationDrawable) unloginImage.getBackground();
				mFatDialog.setContentView(view);
			}
		}
		catch (OutOfMemoryError e)
		{
			System.gc();
			e.printStackTrace();
		}
		ws_test_bt.setVisibility(View.VISIBLE);
		// The measure button is shown and wired on every screen open, independent of whether
		// readings exist.
		ws_test_bt.setOnClickListener(new FatMeasureClickListener(this));
		
		// 注册手环自动连接的本地事件
		mEventManager.registerEvent("fat_braselet_auto_connect", new BraceletDisconnectListener(this));
		
	}
	
	// Reloads local data and then notifies listeners of "graph_refresh" and "braselet_reset_data"
	// with no intent payload.
	public void resetView()
	{
		initData();
		ToastUtil.show(this, "同步体脂成功");
		mEventManager.sendEvent("graph_refresh", (Intent) null);
		mEventManager.sendEvent("braselet_reset_data", (Intent) null);
	}
	
	// 获取指定类型的曲线数据
	@Override
	protected void requestSort(String type)
	{
		// Login fields are added only when a user is logged in; uuid, model and type are always
		// sent, and the reply goes to the shared handler.
		final UserLoginVo loginUser = EnjoyApplication.getInstance().getUserLogin();
		List<NameValuePair> postParam = new ArrayList<NameValuePair>();
		if (loginUser != null)
		{
			postParam.add(new BasicNameValuePair("h5_uid", loginUser.getUid()));
			postParam.add(new BasicNameValuePair("h5_role", loginUser.getRole()));
			postParam.add(new BasicNameValuePair("h5_key", loginUser.getKey()));
		}
		postParam.add(new BasicNameValuePair("uuid", mApplication.getBluetoothAddress()));
		postParam.add(new BasicNameValuePair("model", model));
		postParam.add(new BasicNameValuePair("type", type));
		RequestCommand.getInstance().requestBraceletCurve(EnjoyApplication.getInstance().getApplicationContext(), handler, postParam);
	}
	// Built at field initialization, so it exists before onCreate; the curve, sync and share
	// requests all deliver to this one instance.
	HttpHandler handler = new FatRatioCommandHandler(FatRatioActivity.this, this);

	private void initData()
	{
		// Today's date is taken as the "yyyy-MM-dd" part before the space of a full timestamp.
		String nowTime = df1.format(new Date(System.currentTimeMillis()));
		String days = nowTime.split(" ")[0];
		
		brflist = fatItemDao.queryByDate(days,mApplication.getBluetoothAddress());
		// The DAO's order is reversed before the graph list and share string are built, so both
		// follow the reversed order.
		Collections.reverse(brflist);
		List<WSGraphInfo> mlist = new ArrayList<WSGraphInfo>();
		mlist.clear();
		shareWaveLine = "";
		for (int index = 0; index < brflist.size(); index++)
		{
			DateValueEntity entity = brflist.get(index);
			WSGraphInfo info = new WSGraphInfo();
			SimpleDateFormat formatY=new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
			info.setCreateDT(formatY.format(new Date(entity.getCreateDt())));
			
			// Stored values carry a "%" suffix that is stripped before parsing; a value that is
			// still non-numeric throws NumberFormatException.
			info.setValues(Double.parseDouble(entity.getValues().replace("%", "")));
			
			mlist.add(info);
			
			// A comma follows every object except the last, e.g. two readings give
			// {"values":15.2,"createDT":"..."},{"values":16.0,"createDT":"..."}.
			if(index+1!=brflist.size()){
				shareWaveLine += "{\"values\":"+entity.getValues().replace("%", "")+",\"createDT\":\""+formatY.format(new Date(entity.getCreateDt()))+"\"},";
			}else{
				shareWaveLine += "{\"values\":"+entity.getValues().replace("%", "")+",\"createDT\":\""+formatY.format(new Date(entity.getCreateDt()))+"\"}";
			}
		}

		wsDetailEntity = new WSDetailEntity();
		wsDetailEntity.setWaveline(mlist);

		
		WSDetailInfo info = new WSDetailInfo();
		
		// Comparisons are strict, so values equal to either bound count as normal. With bounds 12
		// and 20, "21.5%" gives vary "1", "20%" gives "0" and "11.9%" gives "-1". Without a stored
		// value, desc and uservalue stay unset and the screen shows an empty title and "--".
		if(braceletEntity!=null&&!TextUtils.isEmpty(braceletEntity.getBfr())){
		    if (Double.parseDouble(braceletEntity.getBfr().replace("%", "")) < nomo1)
			{
				info.setVary("-1");
				info.setDesc("苗条");
			}
			else if ( Double.parseDouble(braceletEntity.getBfr().replace("%", "")) > nomo2)
			{
				info.setVary("1");
				info.setDesc("偏胖");
			}
			else
			{
				info.setVary("0");
				info.setDesc("正常");
			}
			
			info.setUservalue(braceletEntity.getBfr());
		}
		
		info.setNomo1(nomo1);
		info.setNomo2(nomo2);
		// The string forms are what the later null and empty checks test; the doubles are what
		// gets displayed and charted.
		info.setNomo1Value(nomo1+"");
		info.setNomo2Value(nomo2+"");
		
		wsDetailEntity.setDetail(info);

		String resu = CheckSumUtil.toJSON(info).toString();
		// Payload shape is {"detail":{...},"waveline":[...]}, with an empty array when there are
		// no readings today.
		String json = "{\"detail\":"+resu+",\"waveline\":["+shareWaveLine+"]}";
		LogUtil.debug("----json------"+json);
		getShareLink(json);
		handleLocalData(wsDetailEntity);
	}
	
	/** 同步数据至服务器 */
	public void dataSync(final int flag, final String uuId, final String data)
	{
		final UserLoginVo loginUser = mApplication.getUserLogin();
		List<NameValuePair> postParam = new ArrayList<NameValuePair>();
		if (loginUser != null)
			postParam.add(new BasicNameValuePair("h5_uid", loginUser.getUid()));
		postParam.add(new BasicNameValuePair("uuid", uuId));
		if (!TextUtils.isEmpty(data))
			postParam.add(new BasicNameValuePair("data", data));
		// The shared handler's show flag is switched on before this request; nothing in this
		// method switches it back.
		handler.setShow(true);
		RequestCommand.getInstance().dataSync(context, handler, postParam, flag);
	}
	
	// 展示每日描述
	public void handleLocalData(WSDetailEntity entity)
	{
		// ================= 圆圈中的标题每日描述 ================
		if (entity != null && entity.getDetail() != null && entity.getDetail().getDesc() != null)
		{
			// The title depends only on desc, which initData sets only when a bracelet value was
			// stored.
			String title = "脂肪率：" + entity.getDetail().getDesc();
			ws_top_title_tv.setText(title);
		}
		else
		{
			ws_top_title_tv.setText("");
		}
		// ================= 圆圈中的数值描述（隐藏） ================
		ws_top_desc_tv_1.setVisibility(View.INVISIBLE);
		ws_top_desc_tv_2.setVisibility(View.INVISIBLE);
		
		// ================= 圆圈下面详细数值数据（只显示两个） ================
		// 实际脂肪率
		ws_content_title_tv_1.setText("实际脂肪率");
		if (entity != null && entity.getDetail() != null && entity.getDetail().getUservalue() != null)
		{
			ws_content_desc_tv_1.setText(entity.getDetail().getUservalue() + "");
		}
		else
		{
			ws_content_desc_tv_1.setText("--");
		}
		// 脂肪率合理值
		ws_content_title_tv_2.setText("合理值");
		if (entity != null && entity.getDetail() != null && entity.getDetail().getNomo1Value() != null && entity.getDetail().getNomo2Value() != null)
		{
			// Shows the double fields, so bounds 12 and 20 display as "12.0%-20.0%".
			ws_content_desc_tv_2.setText(entity.getDetail().getNomo1() + "%-" + entity.getDetail().getNomo2() + "%");
		}
		else
		{
			ws_content_desc_tv_2.setText("--");
		}
		// 隐藏第3、4个详细区域
		ws_content_title_tv_3.setVisibility(View.GONE);
		ws_content_title_tv_4.setVisibility(View.GONE);
		ws_content_desc_tv_3.setVisibility(View.GONE);
		ws_content_desc_tv_4.setVisibility(View.GONE);
		
		// 温馨提示
		ws_statement_ll.setVisibility(View.VISIBLE);
		ws_compare_ll.setVisibility(View.GONE);
		// =====================重置日视图
		resetDailyViewData();
	}
	
	// 重置每日视图数据
	private void resetDailyViewData()
	{
		// 日视图
		if (null != wsDetailEntity.getWaveline() && wsDetailEntity.getWaveline().size() > 0)
		{
			ws_daily_view_ll.setVisibility(View.VISIBLE);
			ws_daily_view_ll.removeAllViews();
			BigDecimal nomo1;
			BigDecimal nomo2;
			BigDecimal actual;
			if(wsDetailEntity!=null&&wsDetailEntity.getDetail()!=null&&wsDetailEntity.getDetail().getNomo1Value()!=null&&!wsDetailEntity.getDetail().getNomo1Value().equals("")){
				nomo1 = new BigDecimal(wsDetailEntity.getDetail().getNomo1());
			}else{
				nomo1 = new BigDecimal(0);
			}
			if(wsDetailEntity!=null&&wsDetailEntity.getDetail()!=null&&wsDetailEntity.getDetail().getNomo2Value()!=null&&!wsDetailEntity.getDetail().getNomo2Value().equals("")){
				nomo2 = new BigDecimal(wsDetailEntity.getDetail().getNomo2());
			}else{
				nomo2 = new BigDecimal(0);
			}
			if(wsDetailEntity!=null&&wsDetailEntity.getDetail()!=null&&wsDetailEntity.getDetail().getUservalue()!=null&&!wsDetailEntity.getDetail().getUservalue().equals("")){
				// Drops the last character, assumed to be "%": "18.5%" becomes 18.5. A value
				// without the suffix loses its last digit.
				actual = new BigDecimal(wsDetailEntity.getDetail().getUservalue().substring(0, wsDetailEntity.getDetail().getUservalue().length()-1));
			}else{
				actual = new BigDecimal(0);
			}
			List<WSGraphInfo> infos=new ArrayList<WSGraphInfo>();;
			// With seven or fewer points, infos becomes the waveline list itself, so the time
			// labels set below are written into the stored entries.
			if(wsDetailEntity.getWaveline().size()<=7){
				for (int index=wsDetailEntity.getWaveline().size()-1; index >=0; index--)
				{
					infos=wsDetailEntity.getWaveline();
				}
			}else{
				// Takes the last seven points in order, e.g. with 10 points, indices 3 through 9.
				int index=wsDetailEntity.getWaveline().size()-1-6;
				for (int i=6; i >= 0; i--)
				{
					infos.add(wsDetailEntity.getWaveline().get(index));
					index++;
				}
			}
			
			for (int i = 0; i < infos.size(); i++)
			{
				// Characters 11 to 16 of "yyyy-MM-dd HH:mm:ss" are the HH:mm part, used as the
				// chart's time label.
				infos.get(i).setCreateDate(infos.get(i).getCreateDT().substring(11, 16));
			}
			FatRatioDailyView view = new FatRatioDailyView(this, infos, nomo1.doubleValue(), nomo2.doubleValue(), actual.doubleValue());
			view.setOnClickListener(new AllDataClickListener(this));
			ws_daily_view_ll.addView(view);
		}else{
			ws_daily_view_ll.setVisibility(View.GONE);
		}
	}
	
	// 显示达成率进度条
	private void showRateProgressBar()
	{
		ws_rate_ll.removeAllViews();
		
		if (wsDetailEntity.getDetail().getRate() == null)
		{
			// 没有达成率时全部绘制为未达成状态
			int width = DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(context, 120);
			int marginPX = DisplayUtil.dp2px(context, 8);
			BigDecimal width1 = new BigDecimal(width);
			BigDecimal marginPX1 = new BigDecimal(marginPX);
			
			// Rounding mode 4 is half-up at the dividend's scale of 0, giving a whole number; e.g.
			// 720px over 24px gives 30 bars.
			width1 = width1.divide(marginPX1, 4);
			int number = width1.intValue();
			for (int index = 0; index < number; index++)
			{
				View progressView = new View(context);
				LayoutParams params = new LayoutParams(DisplayUtil.dp2px(context, 5), DisplayUtil.dp2px(context, 20));
				params.rightMargin = DisplayUtil.dp2px(context, 3);
				progressView.setLayoutParams(params);
				
				progressView.setBackgroundDrawable(getResources().getDrawable(R.drawable.pkresult_0));
				ws_rate_ll.addView(progressView);
			}
			ws_ratio_rl.setVisibility(View.GONE);
		}
		else
		{
			// 达成率
			BigDecimal rate = new BigDecimal(wsDetailEntity.getDetail().getRate());
			// The rate is a percentage scaled to a fraction. With 30 bars and rate 75, 30 × 0.75 =
			// 22.5 rounds to 23 filled bars followed by 7 empty ones.
			rate = rate.multiply(new BigDecimal(0.01));
			int width = DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(context, 120);
			int marginPX = DisplayUtil.dp2px(context, 8);
			BigDecimal width1 = new BigDecimal(width);
			BigDecimal marginPX1 = new BigDecimal(marginPX);
			width1 = width1.divide(marginPX1, 4);
			
			BigDecimal rateTemp = width1.multiply(rate).setScale(0, BigDecimal.ROUND_HALF_UP);
			
			int number = width1.intValue();
			int rateTemp1 = rateTemp.intValue();
			for (int index = 0; index < rateTemp1; index++)
			{
				View progressView = new View(context);
				LayoutParams params = new LayoutParams(DisplayUtil.dp2px(context, 5), DisplayUtil.dp2px(context, 20));
				params.rightMargin = DisplayUtil.dp2px(context, 3);
				progressView.setLayoutParams(params);
				
				progressView.setBackgroundDrawable(getResources().getDrawable(R.drawable.ws_ratio_fat_ratio_bg));
				ws_rate_ll.addView(progressView);
			}
			
			for (int i = 0; i < number - rateTemp1; i++)
			{
				View progressView = new View(context);
				LayoutParams params = new LayoutParams(DisplayUtil.dp2px(context, 5), DisplayUtil.dp2px(context, 20));
				params.rightMargin = DisplayUtil.dp2px(context, 3);
				progressView.setLayoutParams(params);
				
				progressView.setBackgroundDrawable(getResources().getDrawable(R.drawable.pkresult_0));
				ws_rate_ll.addView(progressView);
			}
			
			// == 标签背景
			ws_ratio_rl.setBackground(getResources().getDrawable(R.drawable.ws_label_bg_1));
			
			// 计算标签在父view中的距离
			int startX = DisplayUtil.dp2px(context, 60);
			// Places the label over the end of the filled bars: filled count times 8dp, plus a
			// 60dp start, minus 20dp.
			int left = rateTemp1 * marginPX + startX - DisplayUtil.dp2px(context, 20);
			
			LinearLayout.LayoutParams relativeParams = (LinearLayout.LayoutParams) ws_ratio_rl.getLayoutParams();
			relativeParams.leftMargin = left;
			ws_ratio_rl.setLayoutParams(relativeParams);
		}
		
	}
	
	// 重置历史视图数据
	protected void resetHistoryViewData()
	{
		// Rebuilds the history view from whatever graph list the entity currently holds.
		List<WSGraphInfo> graph = wsDetailEntity.getGraph();
		ws_history_view_ll.removeAllViews();
		WSHistoryView view = new WSHistoryView(this, graph, typeDesc, model);
		ws_history_view_ll.addView(view);
	}
	
	// 请求获取分享地址
	private void getShareLink(String json)
	{
		final UserLoginVo loginUser = EnjoyApplication.getInstance().getUserLogin();
		List<NameValuePair> postParam = new ArrayList<NameValuePair>();
		if (loginUser != null)
		{
			postParam.add(new BasicNameValuePair("h5_uid", loginUser.getUid()));
			postParam.add(new BasicNameValuePair("h5_role", loginUser.getRole()));
			postParam.add(new BasicNameValuePair("h5_key", loginUser.getKey()));
		}
		postParam.add(new BasicNameValuePair("model", model));
		postParam.add(new BasicNameValuePair("content", json));
		// The payload from initData is posted as "content"; the reply goes to the shared handler.
		RequestCommand.getInstance().requestBraceletShare(EnjoyApplication.getInstance().getApplicationContext(), handler, postParam);
	}
	
	/** 手环返回数据处理 */
	private final BroadcastReceiver braseletReceiver = new FatBroadcastReceiver(this);
	public void getNomoValue(String sex, int age) {

		double nomo12 = nomo1;
		double nomo22 = nomo2;
		// An empty or null sex string falls back to sexId 0, and a non-numeric string throws
		// NumberFormatException.
		int sexId = 0;
		if(!TextUtils.isEmpty(sex))
			sexId = Integer.parseInt(sex);
		// Age ranges within each case do not overlap, so at most one assignment applies. Any other
		// sexId, or an age outside 10–85, keeps the current bounds. E.g. sex "0" with age 30 gives
		// 20 and 32; sex "1" with age 45 gives 13 and 21.
		switch (sexId) {
		case 0:
			if (age >= 10 && age <=16) {
				nomo12 = 18;
				nomo22 = 28.9;
			}
			if (age >= 17 && age <=39) {
				nomo12 = 20;
				nomo22 = 32;
			}
			if (age >= 40 && age <=55) {
				nomo12 = 23;
				nomo22 = 35;
			}
			if (age >= 56 && age <=85) {
				nomo12 = 24;
				nomo22 = 36;
			}
			
			break;
		case 1:

			if (age >= 10 && age <=16) {
				nomo12 = 10;
				nomo22 = 18.9;
			}
			if (age >= 17 && age <=39) {
				nomo12 = 12;
				nomo22 = 20;
			}
			if (age >= 40 && age <=55) {
				nomo12 = 13;
				nomo22 = 21;
			}
			if (age >= 56 && age <=85) {
				nomo12 = 14;
				nomo22 = 22;
			}

			
			break;
		}
		
		nomo1 = nomo12;
		nomo2 = nomo22;
	}
}
