/*
 * Walk-record detail screen built on WSBaseActivity. onCreate loads the stored bracelet entry with
 * id "0". initData then turns today's step rows from WalkDao into the daily chart and a summary:
 * steps against a 10000-step norm, plus distance and time. It shows this summary through
 * handleLocalData and posts it as JSON to request a share link. One HttpHandler serves both
 * network calls: a curve response redraws the summary and asks for a new link, and a share
 * response stores the link that showSharePopWin later passes on.
 */
package com.h5.diet.activity.bracelet.detail;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.h5.diet.R;
import com.h5.diet.activity.bracelet.protocol.CheckSumUtil;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandCode;
import com.h5.diet.dao.BraceletDao;
import com.h5.diet.dao.WalkDao;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.bracelet.BraceletEntity;
import com.h5.diet.model.entity.DateValueEntity;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.model.info.WSDetailEntity;
import com.h5.diet.model.info.WSDetailInfo;
import com.h5.diet.model.info.WSGraphInfo;
import com.h5.diet.util.DisplayUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.view.ui.WSHistoryView;
import com.h5.diet.view.ui.WalkRecordDailyView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("NewApi")
public class WalkRecordActivity extends WSBaseActivity {

	private String typeDesc = "";
	private List<DateValueEntity> brflist ;
	/**
	 * Daily step norm; initData compares the bracelet's walk count against it and reports it as
	 * the healthy-steps value.
	 */
	private double nomo1 = 10000.0;
	
	private BraceletDao braceltdao;
	private BraceletEntity braceletEntity;
	private WalkDao walkdao;
	private EnjoyApplication mApplication;
	
	/**
	 * Model code sent with both the curve and the share requests, and passed to WSHistoryView.
	 */
	private String model = "2";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base onCreate has already inflated the layout and bound every view field, so the
		// private initView and initData below can use them.
		super.onCreate(savedInstanceState);
		mApplication = (EnjoyApplication) getApplication();
		braceltdao = new BraceletDao(this);
		// May be null when no entry with id "0" is stored; initData then fills only the norm.
		braceletEntity = braceltdao.queryById("0");
		walkdao = new WalkDao(this);
		
		initView();
		initData();
	}

	@Override
	protected void showSharePopWin() {
		// Sharing needs a built summary; the link passed is whatever the last share response
		// stored, still empty until one arrives.
		if(wsDetailEntity!=null&&wsDetailEntity.getDetail()!=null){
			showSharePopuWindow("步行记录", "步行记录", "", "步行记录", getShareLink);
		}
	}
	
	/**
	 * Private, so it does not replace the base initView; both run, the base one first, and this
	 * one only restyles the bound views in the walk colour scheme and sets the advice text.
	 */
	private void initView() {
		showTitle(true);
		setTitleName("步行记录");
		ws_statement_tv.setText("步行是最好的运动，每日行走6000步就能起到适当的锻炼效果。如果你的日步行数连6000都没达到，就有必要加强锻炼啦。注意，步行时要保持姿势规范哦~");
		setTitleBgColor(this.getResources().getColor(R.color.ff9c5a));
		ws_top_ll.setBackgroundColor(this.getResources().getColor(R.color.ff9c5a));
		ws_top_iv.setBackground(this.getResources().getDrawable(R.drawable.ws_top_walk_bg));
		ws_top_desc_tv_1.setTextColor(Color.parseColor("#ffe2d3"));
		ws_top_desc_tv_2.setTextColor(Color.parseColor("#ffe2d3"));
		ws_top_desc_tv_3.setTextColor(Color.parseColor("#ffe2d3"));
	}

	@Override
	protected void requestSort(String type) {
		// Login fields are sent only when a user is logged in; the bracelet address, model and
		// period are always sent.
		UserLoginVo userLoginVo = EnjoyApplication.getInstance().getUserLogin();

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (userLoginVo != null) {
			params.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
		}
		params.add(new BasicNameValuePair("uuid", mApplication.getBluetoothAddress()));
		params.add(new BasicNameValuePair("model", model));
		params.add(new BasicNameValuePair("type", type));
		RequestCommand.getInstance().requestBraceletCurve(EnjoyApplication.getInstance().getApplicationContext(), handler, params);
	}

	/**
	 * Single handler for both requests, dispatched by rspCode; the object is cast to the entity
	 * type of that command.
	 */
	HttpHandler handler = new HttpHandler(this, this) {
		public void onSuccess(int rspCode, String message, Object object) {
			if (object != null) {
				if (CommandCode.BRACELET_CURVE == rspCode) {
					WSDetailEntity ws = (WSDetailEntity) object;
					LogUtil.error(message);
					if (ws != null && ws.getDetail() != null) {
						// Only the summary texts come from the response; handleLocalData redraws
						// the daily chart from the wsDetailEntity field, not from ws.
						handleLocalData(ws);
						try{
							String json = CheckSumUtil.toJSON(ws.getDetail()).toString();
							// Reuses the waveline text built from local rows in initData, so the
							// shared JSON pairs the server detail with today's local points.
							String shareContent = "{\"detail\":" + json + ",\"waveline\":[" + shareWaveLine + "]" + "}";
							LogUtil.error(shareContent);
							getShareLink(shareContent);
						}catch(Exception e){
							LogUtil.error(e.getMessage());
						}
					}

				}else if(CommandCode.BRACELET_SHARE == rspCode){
					ShareLinkEntity entity = (ShareLinkEntity) object;
					if(entity!=null){
						// Kept for showSharePopWin; each new share response replaces the previous
						// link.
						getShareLink = entity.getShareLink();
						LogUtil.error("message    "+message);
					}
				}
			}
		}

		@Override
		public void onFailed(int rspCode, String message) {
			if (CommandCode.BRACELET_CURVE == rspCode) {
				// Passing null makes handleLocalData return at once, so on failure the locally
				// built summary stays on screen.
				handleLocalData(null);
			}
		}
	};

	/**
	 * Fills the top title and four content cells from a detail, showing "--" for any missing
	 * value. It hides the first two top descriptions and the comparison block, and shows the
	 * advice block. For a null entity or detail it returns without changes.
	 */
	private void handleLocalData(WSDetailEntity ws) {
		if(ws==null||ws.getDetail()==null){
			return;
		}
		if(ws.getDetail().getDesc()!=null){
			ws_top_title_tv.setText("步行质量：" + ws.getDetail().getDesc());
		}else{
			ws_top_title_tv.setText("");
		}
		
		ws_top_desc_tv_1.setVisibility(View.INVISIBLE);
		ws_top_desc_tv_2.setVisibility(View.INVISIBLE);
		ws_content_title_tv_1.setText("今日总步数");
		if(ws.getDetail().getUservalue()!=null){
			ws_content_desc_tv_1.setText(ws.getDetail().getUservalue());
		}else{
			ws_content_desc_tv_1.setText("--");
		}
		
		ws_content_title_tv_2.setText("每日健康步数");
		if(ws.getDetail().getNomo1Value()!=null){
			ws_content_desc_tv_2.setText(ws.getDetail().getNomo1Value()+"");
		}else{
			ws_content_desc_tv_2.setText("--");
		}
		
		ws_content_title_tv_3.setText("步行长度(公里)");
		if(ws.getDetail().getValue1()!=null){
			ws_content_desc_tv_3.setText(ws.getDetail().getValue1());
		}else{
			ws_content_desc_tv_3.setText("--");
		}
		
		ws_content_title_tv_4.setText("耗时(小时)");
		if(ws.getDetail().getValue2()!=null){
			ws_content_desc_tv_4.setText(ws.getDetail().getValue2());
		}else{
			ws_content_desc_tv_4.setText("--");
		}
		
		ws_compare_ll.setVisibility(View.GONE);
		ws_statement_ll.setVisibility(View.VISIBLE);
		
		resetDailyViewData();
	}
	
	/**
	 * Comma-separated JSON objects for today's points, built in initData and embedded in every
	 * share request.
	 */
	private String shareWaveLine = "";
	WSDetailEntity wsDetailEntity;

	private void initData() {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		LogUtil.error("-----df.format(new Date(System.currentTimeMillis()))-----"+df.format(new Date(System.currentTimeMillis())));
 		// Today's rows, looked up by the local date formatted as yyyy-MM-dd.
 		brflist = walkdao.queryByDate(df.format(new Date(System.currentTimeMillis())));
 		LogUtil.error("---------brflist--size---"+brflist.size());
 		List<WSGraphInfo> waveLint = new ArrayList<WSGraphInfo>();
 		waveLint.clear();
 		for(int i = 0;i<brflist.size();i++){
 			DateValueEntity entity = brflist.get(i);
 			if(entity!=null){ 
 				
 				LogUtil.error("-----getCreateDt-----"+entity.getCreateDt());
 				 
 				LogUtil.error("-----getValues-----"+entity.getValues());
 				
		        WSGraphInfo info = new WSGraphInfo();
		        info.setCreateDT(entity.getCreateDate());
		        // Empty and zero values are left out of the chart but still go into shareWaveLine
		        // below; parseInt needs each non-empty value to be a plain integer.
		        if(!TextUtils.isEmpty(entity.getValues())&&Integer.parseInt(entity.getValues())!=0){
		        	info.setValues(Double.parseDouble(entity.getValues()));	
		        	waveLint.add(info);
		        }
		        // Every object but the last gets a trailing comma, and any "%" is stripped, so the
		        // string fits inside a JSON array; e.g. rows 120 and 80% give {"values":
		        // 120,...},{"values": 80,...}.
		        if(i+1!=brflist.size()){
		        	shareWaveLine = shareWaveLine + "{\"values\": "+entity.getValues().replace("%", "")+",\"createDT\": \""+entity.getCreateDate()+"\"},";
		        }else{
		        	shareWaveLine = shareWaveLine + "{\"values\": "+entity.getValues().replace("%", "")+",\"createDT\": \""+entity.getCreateDate()+"\"}";
		        }
				
 			}
 		}
		wsDetailEntity = new WSDetailEntity();
		LogUtil.error("waveline.size--" + waveLint.size());
		wsDetailEntity.setWaveline(waveLint);
		
		WSDetailInfo detailInfo = new WSDetailInfo();
		// Without a stored walk count the detail keeps only the norm, so the steps, distance and
		// time cells show "--" and the title is empty.
		if(braceletEntity!=null&&!TextUtils.isEmpty(braceletEntity.getWalk())){
			// Steps below 10000 give vary -1, steps above give 1 and exactly 10000 gives 0, each
			// with its own description.
			if(Double.parseDouble(braceletEntity.getWalk()) < nomo1){
				detailInfo.setVary("-1");
				detailInfo.setDesc("运动偏少");
			}else if(Double.parseDouble(braceletEntity.getWalk()) > nomo1){
				detailInfo.setVary("1");
				detailInfo.setDesc("运动偏多");
			}else{
				detailInfo.setVary("0");
				detailInfo.setDesc("正常");
			}	
			
			detailInfo.setUservalue(braceletEntity.getWalk());
			// 步行长度（公里）= 步数 × 0.00045，耗时（小时）= 步行长度 ÷ 3.6
			double value1 = Integer.parseInt(braceletEntity.getWalk())*0.00045;
			DecimalFormat   df2   = new   DecimalFormat("######0.00");  
			df2.format(value1);
			// Distances under 0.1 km are shown as 0.1 km; e.g. 100 steps give 0.045 km.
			if(value1<0.1){
				detailInfo.setValue1("0.1公里");
			}else{
				detailInfo.setValue1(df2.format(value1)+"公里");	
			}
			
			LogUtil.error("-------value1---"+value1);
			LogUtil.error("-------value1/3.6---"+value1/3.6);
			// Time floors: up to 0.00001 h shows a one-minute label, and up to 0.1 h shows 0.1 h;
			// e.g. 100 steps give 0.0125 h, so "0.1小时".
			if(value1/3.6<=0.00001){
				detailInfo.setValue2("0小时1分钟");	
			}else if(value1/3.6<=0.1){
				detailInfo.setValue2("0.1小时");	
			}else{
				detailInfo.setValue2(df2.format(value1/3.6)+"小时");	
			}
			// Zero steps override both floors above, giving "0公里" and "0小时".
			if(value1==0){
				detailInfo.setValue1("0公里");
				detailInfo.setValue2("0小时");	
			}
			
		}
		// Set whether or not a walk count exists, so the healthy-steps cell shows "10000.0".
		detailInfo.setNomo1(nomo1);
		detailInfo.setNomo1Value(nomo1+"");
		wsDetailEntity.setDetail(detailInfo);
		
		String json = CheckSumUtil.toJSON(detailInfo).toString();
		String shareContent = "{\"detail\":" + json + ",\"waveline\":[" + shareWaveLine + "]" + "}";
		LogUtil.error("----json------"+shareContent);
		
		// Starts the share-link request with the local summary; the response lands in handler as
		// BRACELET_SHARE.
		getShareLink(shareContent);
		
		// Runs after wsDetailEntity is assigned, which resetDailyViewData reads.
		handleLocalData(wsDetailEntity);

	}
	
	/**
	 * Share link from the last BRACELET_SHARE response, empty until then; it is a field separate
	 * from the method of the same name below.
	 */
	String getShareLink = "";
	
	/**
	 * Posts the JSON summary with the login fields (when logged in) and the model; unlike
	 * requestSort it sends no bracelet address.
	 */
	private void getShareLink(String shareContent) {
		UserLoginVo userLoginVo = EnjoyApplication.getInstance().getUserLogin();

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (userLoginVo != null) {
			params.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
		}
		params.add(new BasicNameValuePair("model", model));
		params.add(new BasicNameValuePair("content", shareContent));
		RequestCommand.getInstance().requestBraceletShare(EnjoyApplication.getInstance().getApplicationContext(), handler, params);
	}

	/**
	 * Rebuilds the chart from scratch, removing old views first so repeated calls never stack
	 * charts.
	 */
	@SuppressWarnings("deprecation")
	final void resetDailyViewData() {
		if (wsDetailEntity.getWaveline() != null) {
			ws_daily_view_ll.removeAllViews();
			WalkRecordDailyView wsView = new WalkRecordDailyView(this, wsDetailEntity.getWaveline());
			ws_daily_view_ll.addView(wsView);
		}
	}

	/**
	 * Draws a bar of 5dp-wide blocks with 3dp gaps (8dp per block) across the screen width minus
	 * 120dp. With no rate, every block is empty and the ratio label is hidden. Otherwise the rate,
	 * a percentage, sets how many blocks are filled and where the label sits.
	 */
	@SuppressWarnings("deprecation")
	private void showRateProgressBar() {
		if (wsDetailEntity.getDetail().getRate() == null) {
			int block_count = 0;
			
			// 滚动条的总长度 = 屏幕宽 - 两边的边距
			int totalLen = DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(context, 120.0F);
			// 一个滚动条块的长 = 块宽 + 块之间的间隔
			int blockLen = DisplayUtil.dp2px(context, 8.0F);
			// The int argument is a rounding mode, so the quotient keeps scale 0 and is rounded to
			// whole blocks; e.g. 730 px / 24 px = 30.4 gives 30.
			block_count = new BigDecimal(totalLen).divide(new BigDecimal(blockLen), 4).intValue();

			// 生成滚动条块
			for (int i = 0; i < block_count; i++) {
				View view = new View(context);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dp2px(context, 5.0F), DisplayUtil.dp2px(context, 20.0F));
				layoutParams.rightMargin = (int) DisplayUtil.dp2px(context, 3.0F);
				view.setLayoutParams(layoutParams);

				view.setBackgroundDrawable(getResources().getDrawable(R.drawable.pkresult_0));
				ws_rate_ll.addView(view);
			}
			
			ws_ratio_rl.setVisibility(View.GONE);
			
			return ;
		}
		
		String ratio_str = wsDetailEntity.getDetail().getRate();
		// Turns the percentage string into a fraction, e.g. "40" into about 0.4.
		BigDecimal ratio_bd = new BigDecimal(ratio_str).multiply(new BigDecimal(0.01));

		int block_count = 0;
		int block_ok_count = 0;
		// 滚动条的总长度 = 屏幕宽 - 两边的边距
		int totalLen = DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(context, 120.0F);
		// 一个滚动条块的长 = 块宽 + 块之间的间隔
		int blockLen = DisplayUtil.dp2px(context, 8.0F);

		BigDecimal units = new BigDecimal(totalLen).divide(new BigDecimal(blockLen), 4);
		// Example at density 3 on a 1080 px screen: 720 px / 24 px = 30 units, × 0.4 = 12 filled
		// blocks, followed by 18 empty ones.
		BigDecimal okUnits = (units.multiply(ratio_bd).setScale(0, BigDecimal.ROUND_HALF_UP));
		
		block_count = units.intValue();
		block_ok_count = okUnits.intValue();

		for (int i = 0; i < block_ok_count; i++) {
			View view = new View(context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dp2px(context, 5.0F), DisplayUtil.dp2px(context, 20.0F));
			layoutParams.rightMargin = (int) DisplayUtil.dp2px(context, 3.0F);
			view.setLayoutParams(layoutParams);

			view.setBackgroundDrawable(getResources().getDrawable(R.drawable.ws_ratio_walk_bg));
			ws_rate_ll.addView(view);
		}

		for (int i = 0; i < block_count - block_ok_count; i++) {
			View view = new View(context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dp2px(context, 5.0F), DisplayUtil.dp2px(context, 20.0F));
			layoutParams.rightMargin = (int) DisplayUtil.dp2px(context, 3.0F);
			view.setLayoutParams(layoutParams);

			view.setBackgroundDrawable(getResources().getDrawable(R.drawable.pkresult_0));
			ws_rate_ll.addView(view);
		}

		ws_ratio_rl.setBackground(getResources().getDrawable(R.drawable.ws_label_bg_1));

		// Places the label at the end of the filled part: filled length plus 60dp minus 20dp; e.g.
		// at density 3, 24 × 12 + 180 − 60 = 408 px.
		int position = (blockLen * block_ok_count) + DisplayUtil.dp2px(context, 60.0F) - DisplayUtil.dp2px(context, 20.0F);
		// This cast requires the label's parent to be a LinearLayout.
		LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) ws_ratio_rl.getLayoutParams();
		layoutParams.leftMargin = position;
		ws_ratio_rl.setLayoutParams(layoutParams);
	}

	/**
	 * 初始化历史浮窗界面数据
	 */
	@SuppressWarnings("deprecation")
	protected void resetHistoryViewData() {

		// Replaces any previous history view with one built from the graph list of wsDetailEntity,
		// typeDesc and model.
		List<WSGraphInfo> historyList = wsDetailEntity.getGraph();

		ws_history_view_ll.removeAllViews();
		WSHistoryView wsHistory = new WSHistoryView(this, historyList, typeDesc, model);
		ws_history_view_ll.addView(wsHistory);

	}

}
