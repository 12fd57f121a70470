/*
 * Shows the bracelet's basal metabolism detail screen. onCreate loads the stored bracelet record
 * and the user profile, and getNomoValue picks a reference range from the profile's sex and age.
 * initData then builds a WSDetailInfo that rates the stored reading as low, normal or high, posts
 * that info as JSON to request a share link, and passes it to handleLocalData. handleLocalData
 * fills the base-class views and hides the sections this screen does not use. getNomoValue must
 * run before initData, because initData reads nomo1 and nomo2.
 */
package com.h5.diet.activity.bracelet.detail;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.activity.bracelet.protocol.CheckSumUtil;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.dao.BraceletDao;
import com.h5.diet.dao.BraceletUserDao;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.bracelet.BraceletEntity;
import com.h5.diet.model.bracelet.BraceletUserBasicEntity;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.model.info.WSDetailEntity;
import com.h5.diet.model.info.WSDetailInfo;
import com.h5.diet.util.BraceletDataParser;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("NewApi")
public class BasalMetabolismActivity extends WSBaseActivity {

	private String typeDesc = "";
	private BraceletDao braceltdao;
	private BraceletUserDao userDao;
	private BraceletEntity braceletEntity;
	private BraceletUserBasicEntity basic;
	/**
	 * Sent as the "model" parameter of every share request made here.
	 */
	private String model = "5";
	/**
	 * Lower and upper bounds of the reference range. They keep 1000 when there is no profile, when
	 * the sex code is neither 0 nor 1, or when the age is negative.
	 */
	public int nomo1 = 1000;
	public int nomo2 = 1000;
	WSDetailEntity wsDetailEntity;
	private EnjoyApplication mApplication;
	String getShareLink = "";
	private String shareWaveLine="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    mApplication = (EnjoyApplication) getApplication();
		braceltdao = new BraceletDao(this);
		userDao = new BraceletUserDao(this);
		// May return null. initData then leaves the reading, its rating and its description unset.
		braceletEntity = braceltdao.queryById("0");
		basic = userDao.queryUser();
		if (basic != null) {
			getNomoValue(basic.getSex(), basic.getAge());
		}
	    // initView runs before initData, because initData ends in handleLocalData, which writes
	    // into the views styled here.
	    initView();
		initData();
	}


	private void initView()
	{
		showTitle(true);
		setTitleName("基础代谢");
		ws_statement_tv.setText("基础代谢率是人在极端安静的状态下的能量代谢率，基代越高，能量消耗得就越快。一句话："
				+ "基础代谢率高的人吃不胖！如何提高基代呢？改善饮食、调整呼吸、增加肌肉都有帮助！");
		
		setTitleBgColor(getResources().getColor(R.color.f63b063));
		ws_top_ll.setBackgroundColor(getResources().getColor(R.color.f63b063));
		ws_top_iv.setBackground(getResources().getDrawable(R.drawable.ws_top_bm_bg));
		ws_top_desc_tv_1.setTextColor(Color.parseColor("#d8e9d8"));
		ws_top_desc_tv_2.setTextColor(Color.parseColor("#d8e9d8"));
		ws_top_desc_tv_3.setTextColor(Color.parseColor("#d8e9d8"));
	}



	@Override
	protected void requestSort(String result) {
		ToastUtil.show(context, result);
	}
	
	// Reference range of the basal metabolism, chosen by sex code and age
	public void getNomoValue(String sex, int age) {
		// An empty or null sex string falls back to code 0. A non-numeric string makes parseInt
		// throw.
		int sexs = 0;
		if (!TextUtils.isEmpty(sex)) {
			sexs = Integer.parseInt(sex);
		}
		// Example: sex "1" and age 35 select the 30–49 branch, giving 1120–1220. Any other code
		// matches no case and leaves the previous values.
		switch (sexs) {
		case 0: {
			if (age >= 0 && age < 18) {
				nomo1 = 1550;
				nomo2 = 1650;
			}
			if (age >= 18 && age <= 29) {
				nomo1 = 1500;
				nomo2 = 1600;
			}
			if (age >= 30 && age <= 49) {
				nomo1 = 1450;
				nomo2 = 1550;
			}
			if (age >= 50 && age <= 69) {
				nomo1 = 1300;
				nomo2 = 1400;
			}
			if (age >= 70) {
				nomo1 = 1070;
				nomo2 = 1170;
			}
			break;
		}
		case 1: {
			if (age >= 0 && age < 18) {
				nomo1 = 1210;
				nomo2 = 1310;
			}
			if (age >= 18 && age <= 29) {
				nomo1 = 1160;
				nomo2 = 1260;
			}
			if (age >= 30 && age <= 49) {
				nomo1 = 1120;
				nomo2 = 1220;
			}
			if (age >= 50 && age <= 69) {
				nomo1 = 1060;
				nomo2 = 1160;
			}
			if (age >= 70) {
				nomo1 = 960;
				nomo2 = 1060;
			}
			break;
		}
		}
	}
	private void initData() {
		wsDetailEntity = new WSDetailEntity();
		WSDetailInfo detailInfo = new WSDetailInfo();
		if (braceletEntity != null) {
			detailInfo.setUservalue(braceletEntity.getMetabolic());
			if (!TextUtils.isEmpty(braceletEntity.getMetabolic())) {
			// The "kcal/日" suffix is stripped before parsing. Example: "1180kcal/日" against
			// 1120–1220 is neither below nor above, so it is rated "0"/"正常". A value equal to a
			// bound also counts as normal.
			if (Double.parseDouble(braceletEntity.getMetabolic().replace("kcal/日", ""))  < nomo1) {
				detailInfo.setVary("-1");
				detailInfo.setDesc("低");
			} else if (Double.parseDouble(braceletEntity.getMetabolic().replace("kcal/日", "")) > nomo2) {
				detailInfo.setVary("1");
				detailInfo.setDesc("旺盛");
			} else {
				detailInfo.setVary("0");
				detailInfo.setDesc("正常");
				}
			}
		}
		// The range is stored even without a reading, so the reference-value row can still show a
		// value.
		detailInfo.setNomo1(nomo1);
		detailInfo.setNomo2(nomo2);
		// Only the lower bound, with its unit, is shown as the 合理值 text. The upper bound is stored
		// without a unit.
		detailInfo.setNomo1Value(nomo1 + "kcal/日");
		detailInfo.setNomo2Value(nomo2 + "");
		
		if (basic != null) {
			DecimalFormat format = new DecimalFormat("######0.0");
			if (!TextUtils.isEmpty(basic.getSex())) {
				// The result is formatted with at least one integer digit and exactly one decimal,
				// for example 1.73 becomes "1.7平方米". It is shown in the third content row.
				double bmi =BraceletDataParser.calcBodyFatRate(basic.getSex(),basic.getHeight() + "",basic.getWeight() + "");
				detailInfo.setValue1(format.format(bmi)+"平方米");
			}
		}
		wsDetailEntity.setDetail(detailInfo);
		//封装分享数据
		String share="{\"detail\":"+CheckSumUtil.toJSON(detailInfo).toString()+",\"waveline\":["+shareWaveLine+"]}";
		LogUtil.debug("----json------"+share);
		getShareLink(share);
		handleLocalData(wsDetailEntity);

	}

	
	/**
	 * Created during field initialization with this activity passed twice. Each share request made
	 * here uses this one handler.
	 */
	HttpHandler handler = new DetailResponseHandler(this,this);

	private void getShareLink(String content) {
		UserLoginVo userInfo = EnjoyApplication.getInstance().getLoginUser();
		ArrayList<NameValuePair> paramList = new ArrayList<NameValuePair>();
		if (userInfo!=null) {
			paramList.add(new BasicNameValuePair("h5_uid",userInfo.getUid()));
			paramList.add(new BasicNameValuePair("h5_role",userInfo.getRole()));
			paramList.add(new BasicNameValuePair("h5_key", userInfo.getKey()));
		}
		paramList.add(new BasicNameValuePair("model", model));
		paramList.add(new BasicNameValuePair("content", content));
		// The request gets the application context rather than the activity.
		RequestCommand.getInstance().requestBraceletShare(EnjoyApplication.getInstance().getApplicationContext(), handler, paramList);
	}





	public void handleLocalData(WSDetailEntity entities) {

		// A detail of null shows "--" placeholders in every row. Otherwise each row falls back to
		// "--" only when its own field is null.
		if (entities != null && entities.getDetail() == null) {
			ws_top_title_tv.setText("");
			ws_content_title_tv_1.setText("基础代谢值");
			ws_content_desc_tv_1.setText("--");

			ws_content_title_tv_2.setText("合理值");
			ws_content_desc_tv_2.setText("--");

			ws_content_title_tv_3.setText("人体表面积");
			ws_content_desc_tv_3.setText("--");
		} else {

			if (entities.getDetail().getDesc() != null) {
				ws_top_title_tv.setText("基础代谢："+entities.getDetail().getDesc());
			}else
			{	
				ws_top_title_tv.setText("");
			}

			ws_content_title_tv_1.setText("基础代谢值");
			if (entities.getDetail().getUservalue() != null) {
				ws_content_desc_tv_1
						.setText(entities.getDetail().getUservalue() + "");
			} else {
				ws_content_desc_tv_1.setText("--");
			}

			ws_content_title_tv_2.setText("合理值");
			if (entities.getDetail().getNomo1Value() != null && !entities.getDetail().getNomo1Value().equals("")) {
				ws_content_desc_tv_2
						.setText(entities.getDetail().getNomo1Value() + "");
			} else {
				ws_content_desc_tv_2.setText("--");
			}

			ws_content_title_tv_3.setText("人体表面积");
			if (entities.getDetail().getValue1() != null) {
				ws_content_desc_tv_3
						.setText(entities.getDetail().getValue1());
			} else {
				ws_content_desc_tv_3.setText("--");
			}
		}

		// Whichever branch ran, the fourth row and the daily, compare and history sections are
		// hidden, and only the statement block stays visible.
		ws_content_title_tv_4.setVisibility(View.GONE);
		ws_content_desc_tv_4.setVisibility(View.GONE);
		
		ws_daily_view_ll.setVisibility(View.GONE);
		
		ws_compare_ll.setVisibility(View.GONE);

		ws_his_view_ll.setVisibility(View.GONE);
		ws_history_view_ll.setVisibility(View.GONE);

		ws_statement_ll.setVisibility(View.VISIBLE);

	}
	
	@Override
	protected void showSharePopWin() {
		
		// The share popup is offered only after initData has built the detail. It passes whatever
		// the getShareLink field holds at that moment.
		if (wsDetailEntity!=null && wsDetailEntity.getDetail() !=null) {
				showSharePopuWindow("基础代谢", "基础代谢", "", "基础代谢", getShareLink);
		}
	}
	
	/**
	 * Left empty, because this screen shows no history section.
	 */
	protected void resetHistoryViewData() {
		
	}
	
	private void showRateProgressBar() {

	}

	private void resetDailyViewData() {

	}

}
