/*
 * Shows the body water reading from the bracelet. onCreate loads the stored bracelet record, the
 * stored user and today's local readings, derives the healthy range from sex and age, and builds a
 * WSDetailEntity that drives the text rows, the daily curve and the history chart. The same data
 * is serialised to JSON and sent to request a share link, while requestSort asks for a curve of
 * the chosen type; both requests report to the handler field. wsDetailEntity and getShareLink are
 * package-visible state read by the share popup and the redraw methods, and the range must be
 * computed before initData classifies the reading.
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
import com.h5.diet.dao.BraceletDao;
import com.h5.diet.dao.BraceletUserDao;
import com.h5.diet.dao.WaterDao;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.util.DisplayUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.model.bracelet.BraceletEntity;
import com.h5.diet.model.bracelet.BraceletUserBasicEntity;
import com.h5.diet.model.entity.DateValueEntity;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.model.info.WSDetailEntity;
import com.h5.diet.model.info.WSDetailInfo;
import com.h5.diet.model.info.WSGraphInfo;
import com.h5.diet.view.ui.WSHistoryView;
import com.h5.diet.view.ui.WaterContentDailyView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 水含量
 */
@SuppressLint("NewApi")
public class WaterContentActivity extends WSBaseActivity {
	private BraceletDao braceltdao;// 手环表
	private BraceletUserDao userDao;
	private WaterDao waterDao;
	private BraceletEntity braceletEntity;
	private BraceletUserBasicEntity basic;
	private EnjoyApplication mApplication;
	/**
	 * Today's local readings from WaterDao; each value must parse as a double to be drawn on the
	 * daily curve.
	 */
	private List<DateValueEntity> brflist;

	/**
	 * Built by initData with detail and waveline set; the chart and share methods read it, so it
	 * must exist before they run.
	 */
	WSDetailEntity wsDetailEntity;
	private String typeDesc = "";
	private String model = "3";// model是健康数据设备型号
	/**
	 * Healthy range bounds in percent; these defaults remain when sex or age fall outside every
	 * band in getNomoValue.
	 */
	private double nomo1 = 57.0;// 正常值（下限）
	private double nomo2 = 67.0;// 正常值（上限）
	/**
	 * Starts empty, so sharing before a link has been stored passes an empty link.
	 */
	String getShareLink = "";// 分享链接
	/**
	 * Accumulates JSON objects for the share request and is never reset, so it relies on initData
	 * running once per instance.
	 */
	private String shareWaveLine = "";// 趋势图，用于拼接分享内容

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApplication = (EnjoyApplication) getApplication();
		waterDao = new WaterDao(this);
		braceltdao = new BraceletDao(this);
		userDao = new BraceletUserDao(this);
		// The bracelet record with id "0" supplies the water reading; when it is null, initData
		// sets no value or level, and the rows show "" and "--".
		braceletEntity = braceltdao.queryById("0");
		basic = userDao.queryUser();

		// Must run before initData, which classifies the reading against nomo1/nomo2. Without a
		// stored user the defaults stay, as on the other detail screens.
		if (basic != null) {
			getNomoValue(basic.getSex(), basic.getAge());
		}

		initView();
		initData();
	}

	// 计算正常值
	public void getNomoValue(String sex, int age) {
		// An empty or null sex counts as 0; a non-numeric one makes parseInt throw
		// NumberFormatException.
		int nsex = 0;
		if (!TextUtils.isEmpty(sex)) {
			nsex = Integer.parseInt(sex);
		}
		// Only codes 0 and 1 change the range, and any other code keeps nomo1 and nomo2 as they
		// were. Ages under 10, above 85 and exactly 16 match no band and also keep the current
		// values. Example: sex "1" and age 30 give 53–67.
		switch (nsex) {
		case 0:
			if (age >= 10 && age < 16) {
				nomo1 = 57.0;
				nomo2 = 67.0;
			}

			if (age >= 17 && age <= 39) {
				nomo1 = 47.0;
				nomo2 = 57.0;
			}
			if (age >= 40 && age <= 55) {
				nomo1 = 42.0;
				nomo2 = 52.0;

			}
			if (age >= 56 && age <= 85) {
				nomo1 = 37.0;
				nomo2 = 47.0;

			}
			break;

		case 1:
			if (age >= 10 && age < 16) {
				nomo1 = 58.0;
				nomo2 = 72.0;
			}

			if (age >= 17 && age <= 39) {
				nomo1 = 53.0;
				nomo2 = 67.0;
			}
			if (age >= 40 && age <= 55) {
				nomo1 = 47.0;
				nomo2 = 61.0;

			}
			if (age >= 56 && age <= 85) {
				nomo1 = 42.0;
				nomo2 = 56.0;

			}
			break;

		}

	}

	@Override
	protected void showSharePopWin() {
		// The popup opens only once initData has set the detail; the image URL is empty and the
		// link is whatever getShareLink holds at that moment.
		if (wsDetailEntity != null && wsDetailEntity.getDetail() != null) {
			String imageUrl = "";

			String shareTitle = "水份含量";
			String shareDesc = "水份含量";
			showSharePopuWindow(shareTitle, shareDesc, imageUrl, "水份含量", getShareLink);
		}
	}

	private void initView() {
		// Colours and the statement text are fixed for the water screen, and all three top
		// description lines share one light blue.
		showTitle(true);
		setTitleName("水份含量");
		ws_statement_tv.setText("充足的水份是维持身体代谢的必要条件，水份含量太低不利于体内循环反而更容易发胖！所以要培养良好习惯，没事多喝水哦~");
		setTitleBgColor(getResources().getColor(R.color.f369ff8));
		ws_top_ll.setBackgroundColor(getResources().getColor(R.color.f369ff8));
		ws_top_iv.setBackground(getResources().getDrawable(R.drawable.ws_top_water_bg));
		ws_top_desc_tv_1.setTextColor(Color.parseColor("#d1e5fd"));
		ws_top_desc_tv_2.setTextColor(Color.parseColor("#d1e5fd"));
		ws_top_desc_tv_3.setTextColor(Color.parseColor("#d1e5fd"));
	}

	@Override
	protected void requestSort(String sort) {
		UserLoginVo loginVo = EnjoyApplication.getInstance().getUserLogin();
		List<NameValuePair> pams = new ArrayList<NameValuePair>();
		// Credentials are added only for a logged-in user; the device address, the model and the
		// requested sort (as "type") are sent every time.
		if (loginVo != null) {
			pams.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
			pams.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
			pams.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
		}
		pams.add(new BasicNameValuePair("uuid", mApplication.getBluetoothAddress()));
		pams.add(new BasicNameValuePair("model", model));
		pams.add(new BasicNameValuePair("type", sort));
		RequestCommand.getInstance().requestBraceletCurve(EnjoyApplication.getInstance().getApplicationContext(), handler,
				pams);
	}

	/**
	 * Created by a field initializer, so it already exists when onCreate sends the share request.
	 */
	HttpHandler handler = new WaterContentHandler(this, this);

	private void initData() {
		// Only readings stored under today's yyyy-MM-dd date are loaded, and the returned list is
		// used without a null check.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String date = simpleDateFormat.format(new Date(System.currentTimeMillis()));// 当前日期
		brflist = waterDao.queryByDate(date);
		LogUtil.print("---------brflist--size---" + brflist.size());
		List<WSGraphInfo> wslist = new ArrayList<WSGraphInfo>();
		wslist.clear();
		WSGraphInfo wsGraphInfo = null;
		for (int i = 0; i < brflist.size(); i++) {
			DateValueEntity dateValue = brflist.get(i);
			LogUtil.print("-----water-----" + dateValue.getCreateDate());
			LogUtil.print("-----water-----" + dateValue.getValues());

			wsGraphInfo = new WSGraphInfo();
			wsGraphInfo.setCreateDT(dateValue.getCreateDate());
			wsGraphInfo.setCreateDate(dateValue.getCreateDate());
			double d = Double.parseDouble(dateValue.getValues());
			wsGraphInfo.setValues(d);
			wslist.add(wsGraphInfo);
			// Every entry except the last is followed by a comma, so the string forms a valid JSON
			// array body once it is wrapped in brackets below; the % sign is stripped here but not
			// from the graph value.
			if (i + 1 != brflist.size()) {
				shareWaveLine += "{\"values\": " + dateValue.getValues().replace("%", "") + ",\"createDT\": \""
						+ dateValue.getCreateDate() + "\"},";
			} else {
				shareWaveLine += "{\"values\": " + dateValue.getValues().replace("%", "") + ",\"createDT\": \""
						+ dateValue.getCreateDate() + "\"}";
			}
		}
		wsDetailEntity = new WSDetailEntity();
		wsDetailEntity.setWaveline(wslist);
		WSDetailInfo wsDetailInfo = new WSDetailInfo();
		if (braceletEntity != null && !TextUtils.isEmpty(braceletEntity.getWater())) {
			// The reading is compared with % removed, and both bounds count as 正常. Example:
			// "55.2%" against 47–57 gives vary 0 and 正常, while "45%" gives -1 and 低. Uservalue
			// keeps the original string, including the % sign.
			if (Double.parseDouble(braceletEntity.getWater().replace("%", "")) < nomo1) {
				wsDetailInfo.setVary("-1");
				wsDetailInfo.setDesc("低");
			} else if (Double.parseDouble(braceletEntity.getWater().replace("%", "")) > nomo2) {
				wsDetailInfo.setVary("1");
				wsDetailInfo.setDesc("高");
			} else {
				wsDetailInfo.setVary("0");
				wsDetailInfo.setDesc("正常");
			}
			wsDetailInfo.setUservalue(braceletEntity.getWater());
		}
		// The range is stored even without a reading; nomo1 + "" renders the double, such as
		// "57.0".
		wsDetailInfo.setNomo1(nomo1);
		wsDetailInfo.setNomo2(nomo2);
		wsDetailInfo.setNomo1Value(nomo1 + "");
		wsDetailInfo.setNomo2Value(nomo2 + "");

		wsDetailEntity.setDetail(wsDetailInfo);
		// The share content is the detail serialised by CheckSumUtil plus today's readings, shaped
		// like {"detail":{...},"waveline":[{"values": 55.2,"createDT": "..."}]}.
		String json = "{\"detail\":" + CheckSumUtil.toJSON(wsDetailInfo).toString() + ",\"waveline\":[" + shareWaveLine
				+ "]}";
		LogUtil.print("----json------" + json);
		// The share request goes out before the local views are drawn, and its reply arrives later
		// through handler.
		getShareLink(json);// 获取分享基本数据
		handleLocalData(wsDetailEntity);
	}

	/** 获取分享基本数据 */
	private void getShareLink(String picOrText) {
		UserLoginVo loginVo = EnjoyApplication.getInstance().getUserLogin();
		List<NameValuePair> pams = new ArrayList<NameValuePair>();
		if (loginVo != null) {
			pams.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
			pams.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
			pams.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
		}
		pams.add(new BasicNameValuePair("model", model));
		pams.add(new BasicNameValuePair("content", picOrText));
		RequestCommand.getInstance().requestBraceletShare(EnjoyApplication.getInstance().getApplicationContext(), handler,
				pams);
	}

	/**
	 * 处理日数据
	 * 
	 * @param entity
	 */
	private void handleLocalData(WSDetailEntity entity) {
		if (entity != null && entity.getDetail() != null && entity.getDetail().getDesc() != null) {
			ws_top_title_tv.setText("水份含量：" + entity.getDetail().getDesc());
		} else {
			ws_top_title_tv.setText("");
		}
		// Both top description lines are hidden, so the vary value set in initData never appears
		// on this screen.
		ws_top_desc_tv_1.setVisibility(View.INVISIBLE);
		ws_top_desc_tv_2.setVisibility(View.INVISIBLE);

		ws_content_title_tv_1.setText("水份含量");
		if (entity != null && entity.getDetail() != null && entity.getDetail().getUservalue() != null) {
			ws_content_desc_tv_1.setText(entity.getDetail().getUservalue() + "");
		} else {
			ws_content_desc_tv_1.setText("--");
		}
		ws_content_title_tv_2.setText("健康水份含量");
		if (entity != null && entity.getDetail() != null && entity.getDetail().getNomo1Value() != null
				&& entity.getDetail().getNomo1Value() != null) {
			// getNomo1 and getNomo2 are doubles, so the row reads, for example, "47.0%-57.0%".
			ws_content_desc_tv_2.setText(entity.getDetail().getNomo1() + "%" + "-" + entity.getDetail().getNomo2() + "%");
		} else {
			ws_content_desc_tv_2.setText("--");
		}
		// Rows three and four and the compare block are hidden, leaving only the water value and
		// range rows.
		ws_content_title_tv_3.setVisibility(View.GONE);
		ws_content_title_tv_4.setVisibility(View.GONE);
		ws_content_desc_tv_3.setVisibility(View.GONE);
		ws_content_desc_tv_4.setVisibility(View.GONE);
		ws_statement_ll.setVisibility(View.VISIBLE);
		ws_compare_ll.setVisibility(View.GONE);

		// Both charts read wsDetailEntity rather than the argument, which works because initData
		// passes that same entity.
		resetDailyViewData();
		resetHistoryViewData();
	}

	/**
	 * 重置日曲线数据
	 * */
	final void resetDailyViewData() {
		// ---------- 准备数据 ----------------------
		if (wsDetailEntity.getWaveline() == null || wsDetailEntity.getWaveline().size() <= 0) {
			// An empty waveline hides the daily container and draws nothing; otherwise the old
			// chart is removed before a new one is added.
			ws_daily_view_ll.setVisibility(View.GONE);

		}else{
			
		ws_daily_view_ll.setVisibility(View.VISIBLE);
		ws_daily_view_ll.removeAllViews();
		BigDecimal nomo1 = new BigDecimal(0);
		BigDecimal nomo2 = new BigDecimal(0);
		BigDecimal uservalue = new BigDecimal(0);

		if (wsDetailEntity.getDetail().getNomo1Value() != null && !wsDetailEntity.getDetail().getNomo1Value().equals("")) {
			nomo1 = new BigDecimal(wsDetailEntity.getDetail().getNomo1());
		}
		if (wsDetailEntity.getDetail().getNomo2Value() != null && !wsDetailEntity.getDetail().getNomo2Value().equals("")) {
			nomo2 = new BigDecimal(wsDetailEntity.getDetail().getNomo2());
		}
		if (wsDetailEntity.getDetail().getUservalue() != null && !wsDetailEntity.getDetail().getUservalue().equals("")) {
			// The last character is removed as a trailing % sign, so "55.2%" becomes 55.2.
			uservalue = new BigDecimal(wsDetailEntity.getDetail().getUservalue().substring(0,
					wsDetailEntity.getDetail().getUservalue().length() - 1));
		}
		List<WSGraphInfo> daylist = new ArrayList<WSGraphInfo>();
		// With seven entries or fewer, daylist is the waveline list itself; beyond that it holds
		// the last seven in order. Example: with 10 readings, index starts at 3 and entries 3 to 9
		// are copied.
		if (wsDetailEntity.getWaveline().size() <= 7) {
			for (int i = wsDetailEntity.getWaveline().size() - 1; i >= 0; i--) {
				daylist = wsDetailEntity.getWaveline();
			}
		} else {
			int index = wsDetailEntity.getWaveline().size() - 1 - 6;
			for (int i = 6; i >= 0; i--) {
				daylist.add(wsDetailEntity.getWaveline().get(index));
				index++;
			}
		}
		for (int j = 0; j < daylist.size(); j++) {
			// createDT must be at least 16 characters long; characters 11 to 15 are the HH:mm part
			// of a "yyyy-MM-dd HH:mm..." timestamp and replace the full date set in initData.
			String daydate = daylist.get(j).getCreateDT().substring(11, 16);// 00:00
			daylist.get(j).setCreateDate(daydate);
		}

		// dayAllData is the waveline list itself, so its entries, including those shared with
		// daylist, are shortened in place; repeating this is harmless because createDT is left
		// unchanged.
		List<WSGraphInfo> dayAllData = wsDetailEntity.getWaveline();
		for (int k = 0; k < dayAllData.size(); k++) {
			String daydate = dayAllData.get(k).getCreateDT().substring(11, 16);// 00:00
			dayAllData.get(k).setCreateDate(daydate);
		}
		// ---------- 准备数据 ----------------------

		WaterContentDailyView dailyView = new WaterContentDailyView(this, daylist, nomo1.doubleValue(), nomo2.doubleValue(),
				uservalue.doubleValue());
		// Tapping the compact chart of up to seven points passes the full day's list to
		// ShowAllDataClickListener.
		ShowAllDataClickListener showAllDataClickListener = new ShowAllDataClickListener(this, dayAllData);
		dailyView.setOnClickListener(showAllDataClickListener);
		ws_daily_view_ll.addView(dailyView);
		}
	}

	/** 显示占比条 */
	private void showRateProgressBar() {
		// 方块宽高(5,20)dp，中间距离(右侧3dp)
		if (wsDetailEntity.getDetail().getRate() == null) {
			// With no rate, every block is grey and the ratio label is hidden.
			int totalWidth = DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 120);
			int rectWidth = DisplayUtil.dip2px(context, (8));
			// The int argument to divide is a rounding mode (ROUND_HALF_UP), not a scale, so the
			// block count is a whole number rounded half up. Example: a 1080 px screen at density
			// 3 leaves 720 px, and at 24 px per block that gives 30 blocks.
			int totalNum = new BigDecimal(totalWidth).divide(new BigDecimal(rectWidth), 4).intValue();
			for (int i = 0; i < totalNum; i++) {
				View item = new View(context);
				LinearLayout.LayoutParams dp = new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(
						context, 20));
				dp.rightMargin = DisplayUtil.dip2px(context, 3);
				item.setLayoutParams(dp);
				item.setBackgroundDrawable(getResources().getDrawable(R.drawable.pkresult_0));
				ws_rate_ll.addView(item);
			}
			ws_ratio_rl.setVisibility(View.GONE);
		} else {
			// The rate is a percentage scaled to a fraction, so 40 becomes 0.4; with 30 blocks
			// that gives 12 coloured and 18 grey blocks.
			BigDecimal rate = new BigDecimal(wsDetailEntity.getDetail().getRate()).multiply(new BigDecimal(0.01));
			int totalWidth = DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 120);
			int rectWidth = DisplayUtil.dip2px(context, (8));
			BigDecimal totalNumBD = new BigDecimal(totalWidth).divide(new BigDecimal(rectWidth), 4);
			BigDecimal rightNumN = totalNumBD.multiply(rate).setScale(0, BigDecimal.ROUND_HALF_UP);
			int totalNum = totalNumBD.intValue();
			int rightNum = rightNumN.intValue();
			for (int i = 0; i < rightNum; i++) {
				View item = new View(context);
				LinearLayout.LayoutParams dp = new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 5),
						DisplayUtil.dip2px(context, 20));
				dp.rightMargin = DisplayUtil.dip2px(context, 3);
				item.setLayoutParams(dp);
				item.setBackgroundDrawable(getResources().getDrawable(R.drawable.ws_ratio_water_bg));

				ws_rate_ll.addView(item);
			}
			for (int i = 0; i < totalNum - rightNum; i++) {
				View item = new View(context);
				LinearLayout.LayoutParams dp = new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 5),
						DisplayUtil.dip2px(context, 20));
				dp.rightMargin = DisplayUtil.dip2px(context, 3);
				item.setLayoutParams(dp);
				item.setBackgroundDrawable(getResources().getDrawable(R.drawable.pkresult_0));
				ws_rate_ll.addView(item);
			}
			ws_ratio_rl.setBackground(getResources().getDrawable(R.drawable.ws_label_bg_2));
			// The label sits past the coloured blocks, shifted by 60 dp minus 20 dp; 12 blocks of
			// 24 px at density 3 give 288 + 180 - 60 = 408 px.
			int length = rightNum * rectWidth + DisplayUtil.dip2px(context, 60) - DisplayUtil.dip2px(context, 20);
			LinearLayout.LayoutParams proparams = (LinearLayout.LayoutParams) ws_ratio_rl.getLayoutParams();
			proparams.leftMargin = length;
			ws_ratio_rl.setLayoutParams(proparams);
		}

	}

	/** 重置历史曲线数据 */
	protected void resetHistoryViewData() {

		// ---------- 准备数据 ----------------------
		List<WSGraphInfo> historyData = wsDetailEntity.getGraph();
		// ---------- 准备数据 ----------------------

		ws_history_view_ll.removeAllViews();
		// Old views are removed first, so repeated calls do not stack charts. initData sets no
		// graph, so this draws whatever graph the entity holds, with typeDesc as currently set,
		// initially empty.
		WSHistoryView wsHistoryView = new WSHistoryView(this, historyData, typeDesc, model);
		ws_history_view_ll.addView(wsHistoryView);
	}
}
