/*
 * Builds the flash-sale tab: an advertisement carousel, a product list showing one of three daily
 * time slots picked by radio buttons, and one featured band offer with its own countdown and buy
 * button. onCreateView creates the message handler, then initView wires the views and hands
 * pdataList to the ProductAdapter, then initData starts four product-list requests (codes 1 to 4)
 * and one banner request, each given this fragment. The slot lists dataMorning, dataMid and
 * dataNight are copied into the shared pdataList by changeView or firstInitMidView, which then
 * post REFRESH_DATA to mHandler. dataBand feeds loadBandView and bbList feeds loadBannerData.
 */
package com.h5.diet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.h5.diet.R;
import com.h5.diet.adapter.ProductAdapter;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.view.GuideAdvertisementView.AdvertisementInfo;
import com.h5.diet.bean.Product;
import com.h5.diet.bean.ProductDetails;
import com.h5.diet.http.HttpRestClient;
import com.h5.diet.http.UrlManager;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.Advertisement;
import com.h5.diet.util.DebugLogger;
import com.h5.diet.util.StringUtils;
import com.h5.diet.view.Banner;
import com.h5.diet.view.MListView;
import com.h5.diet.view.ui.CirclePageIndicator;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 兼职区
 * 
 */
public class FragmentJZQ extends BaseFragment implements ViewPager.OnPageChangeListener,
		View.OnClickListener {

	/**
	 * Message codes for mHandler; REFRESH_DATA is the one posted in this class after pdataList is
	 * refilled.
	 */
	public static final int GET_MORNING_DATA = 0x01;
	public static final int GET_MID_DATA = 0x02;
	public static final int GET_NIGHT_DATA = 0x03;
	public static final int GET_BAND_DATA = 0x04;
	public static final int AD_BANNER = 0x05;
	public static final int GET_BANNER = 0x06;
	public static final int GET_PRODUCT_LIST = 0x07;
	public static final int REFRESH_DATA = 0X08;

	private View view;
	private EnjoyApplication mApplication;
	private Banner mBanner;
	private ProductDetails mProductDetails;
	private TextView btnAdGuize;// 广告下方规则说明
	private TextView bandBtnBuy;
	private TextView bandTitleName;
	private MListView mListView;

	ArrayList<Product> dataMorning;
	ArrayList<Product> dataMid;
	ArrayList<Product> dataNight;
	ArrayList<Product> dataBand;
	private ArrayList<Advertisement> adList;

	ArrayList<AdvertisementInfo> bbList;
	ArrayList<Product> pdataList;

	ProductAdapter mAdapter;

	private RadioGroup rg;
	private RadioButton btn01morning, btn02middle, btn03night;
	private TextView qianGouEventsName;
	private RelativeLayout bandLayout, bandGuizeLayout;// 手环执行规则说明
	private TextView btnBandguize;
	private TextView bandTimeShow;
	private ImageView bandZheZhao;// 活动已结束时展示

	private List<View> viewLists;
	private NetworkImageView bandImg;
	private ImageView img;
	private ViewPager mPager;
	private CirclePageIndicator mIndicator;// 页面指示，未使用
	private int[] imgResourceID = { R.drawable.novice1, R.drawable.novice2,
			R.drawable.novice3 };
	private GestureDetector mGestureDetector;// 手势识别，未使用

	private Timer mTimer;
	private TimerTask mTimerTask;
	/**
	 * Slot index from getCurrentTime (0, 1 or 2), taken once per view creation; firstInitMidView
	 * asks the clock again instead of reading this field.
	 */
	private int currentTime = 0;
	private static final int REFRESH_TIME = 60 * 1000;// 毫秒
	/**
	 * Set to 0 on each onCreateView and to 1 once firstInitMidView has run.
	 */
	int RB_CHECK = 0;

	/**
	 * True from the first startRefreshData until stopRefreshData; it decides whether
	 * startRefreshData builds a new timer and task.
	 */
	private boolean refresh_start = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_jianzhiqu_dianshang,
				container, false);

		mApplication = (EnjoyApplication) getActivity().getApplication();
		context = getActivity().getApplicationContext();
		currentTime = getCurrentTime();// 初始化不同的时间段
		RB_CHECK = 0;

		DebugLogger.log("jzq oncreate---");

		// The handler must exist before initView and initData, because the list-update methods
		// post REFRESH_DATA to it and the listeners and request handlers built there all receive
		// this fragment.
		mHandler = new JzqMessageHandler(this);
		initView(view);
		initData();
		return view;
	}

	/**
	 * Checks the button for the slot the clock is in now and, if that slot already has products,
	 * shows them; with an empty slot the buttons still change but pdataList keeps its old
	 * contents. Checking a button inside rg also fires the group listener set in initView.
	 */
	final void firstInitMidView() {
		RB_CHECK = 1;
		mListView.setFocusable(false);
		// Example: at 11:30 the hour is 11, getCurrentTime gives 1, the midday button is checked
		// and dataMid is copied in.
		switch (getCurrentTime()) {
		case 0:
			btn01morning.setChecked(true);
			btn02middle.setChecked(false);
			btn03night.setChecked(false);
			if (dataMorning != null && dataMorning.size() != 0) {
				pdataList.clear();
				pdataList.addAll(dataMorning);
				mHandler.sendEmptyMessage(REFRESH_DATA);
				// The title is read only after the slot is known to hold at least one product; a
				// null title leaves the previous event name on screen.
				if (pdataList.get(0).getTitle() != null) {
					qianGouEventsName
							.setText("" + pdataList.get(0).getTitle());
				}
			}
			break;
		case 1:
			btn01morning.setChecked(false);
			btn02middle.setChecked(true);
			btn03night.setChecked(false);
			if (dataMid != null && dataMid.size() != 0) {
				pdataList.clear();
				pdataList.addAll(dataMid);
				mHandler.sendEmptyMessage(REFRESH_DATA);
				if (pdataList.get(0).getTitle() != null) {
					qianGouEventsName
							.setText("" + pdataList.get(0).getTitle());
				}
			}
			break;
		case 2:
			btn01morning.setChecked(false);
			btn02middle.setChecked(false);
			btn03night.setChecked(true);
			if (dataNight != null && dataNight.size() != 0) {
				pdataList.clear();
				pdataList.addAll(dataNight);
				mHandler.sendEmptyMessage(REFRESH_DATA);
				if (pdataList.get(0).getTitle() != null) {
					qianGouEventsName
							.setText("" + pdataList.get(0).getTitle());
				}
			}
			break;
		}
	}

	/**
	 * Makes one Advertisement per AdvertisementInfo, even when its image is null, so banner positions
	 * index bbList. The banner is hidden only when no bean has an image.
	 */
	final void loadBannerData() {
		// Cleared first so a repeated call rebuilds the carousel instead of appending to the
		// previous items.
		adList.clear();
		if (bbList != null && bbList.size() != 0) {
			int bcount = 0;
			for (AdvertisementInfo bb : bbList) {
				Advertisement ad = new Advertisement();
				ad.setDownLoadUrl(StringUtils.safeString(bb.getImage()));
				adList.add(ad);
				// Example: three beans with one image give three carousel entries and bcount 1, so
				// the carousel is shown and started.
				if (bb.getImage() != null) {
					bcount++;
				}
			}
			if (bcount == 0) {
				mBanner.setVisibility(View.GONE);
			} else {

				mBanner.setRoundrobinData(adList);
				mBanner.startRoundrobin();
			}
		} else {
			mBanner.setVisibility(View.GONE);
		}
	}

	// 获取控件
	private void initView(View view) {

		showTitle(false);
		// Created here, before the adapter, and afterwards only cleared and refilled, so the
		// adapter keeps the same list object that changeView fills.
		pdataList = new ArrayList<Product>();

		mBanner = (Banner) view.findViewById(R.id.ad_banner);
		mListView = (MListView) view.findViewById(R.id.huodong_listview);
		rg = (RadioGroup) view.findViewById(R.id.rg);
		btn01morning = (RadioButton) view.findViewById(R.id.rb_btn01);
		btn02middle = (RadioButton) view.findViewById(R.id.rb_btn02);
		btn03night = (RadioButton) view.findViewById(R.id.rb_btn03);
		qianGouEventsName = (TextView) view
				.findViewById(R.id.qinagou_huodong_name);// 抢购活动名称
		btnAdGuize = (TextView) view.findViewById(R.id.ad_btn_guize);
		btnAdGuize.setOnClickListener(this);

		// 手环
		bandLayout = (RelativeLayout) view.findViewById(R.id.band_event_layout);
		bandGuizeLayout = (RelativeLayout) view
				.findViewById(R.id.band_frame_layout);
		btnBandguize = (TextView) view.findViewById(R.id.band_btn_guize);
		btnBandguize.setOnClickListener(this);
		bandTitleName = (TextView) view.findViewById(R.id.band_title_name);// 手环标题
		bandBtnBuy = (TextView) view.findViewById(R.id.band_buy_now);// 购买按钮
		bandZheZhao = (ImageView) view.findViewById(R.id.zhezhao);
		bandImg = (NetworkImageView) view.findViewById(R.id.band_img2);
		bandImg.setOnClickListener(this);

		bandTimeShow = (TextView) view.findViewById(R.id.band_daojishi_time);// 倒计时时间
		// 手环结束

		bandBtnBuy = (TextView) view.findViewById(R.id.band_buy_now);
		bandBtnBuy.setOnClickListener(this);

		rg.setOnCheckedChangeListener(new RadioCheckChangeListener(this));

		// 广告栏点击监听
		mBanner.setOnItemClickListner(new BannerItemClickListener(this));

		// 给ListView 添加适配器
		mAdapter = new ProductAdapter(getActivity(), pdataList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new ProductItemClickListener(this));
	}

	/**
	 * 加载手环数据，如果没有数据则隐藏手环区域，有数据则加载图片和活动状态
	 * */
	final void loadBandView() {
		DebugLogger.log("loadBandView" + dataBand);
		// Only the first band product is shown; with none, both band areas become INVISIBLE, which
		// keeps their layout space, unlike GONE.
		if (dataBand != null && dataBand.size() != 0) {
			try {
				Product p = dataBand.get(0);
				bandTitleName.setText(StringUtils.safeString(dataBand.get(0)
						.getTitle()));

				AsynImageLoader.getInsatnce(context)
						.showImageAsynBackGround(bandImg, p.getImage(),
								R.drawable.error);

				String dText = "";
				String btnBuy = "";
				// Status 0 shows a countdown built from p.getSysTime() and
				// p.getSecond_kill_time(), 1 means the sale is on, 2 means it has ended; any other
				// value leaves both texts empty.
				switch (p.getStatus()) {
				case 0:
					dText = com.h5.diet.adapter.ProductAdapter.countdownText(
							p.getSysTime(), p.getSecond_kill_time());
					btnBuy = "立即购买";
					break;

				case 1:
					dText = "正在疯抢中";
					btnBuy = "马上抢";
					break;
				case 2:
					dText = "活动已结束";
					// On end the mask covers the image and the image no longer opens details,
					// while bandBtnBuy keeps its click listener.
					bandZheZhao.setVisibility(View.VISIBLE);

					bandImg.setOnClickListener(null);
					btnBuy = "立即购买";

					break;
				default:
					break;
				}
				bandTimeShow.setText(dText + "");
				bandTimeShow
						.setBackgroundResource(R.drawable.jzq_zhengzaifengqiang_bg);
				bandBtnBuy.setText(btnBuy + "");

			} catch (Exception e) {
			}

		} else {
			bandLayout.setVisibility(View.INVISIBLE);
			bandGuizeLayout.setVisibility(View.INVISIBLE);
		}
	}

	/** 创建刷新用的定时器和任务 */
	private void initRefreshData() {
		mTimer = new Timer();
		mTimerTask = new ProductRefreshTask(this);
	}

	/**
	 * Schedules mTimerTask to repeat every 8 ms. When refresh_start is already true a new Timer
	 * and task are built and the first run waits 8 ms; on the first call the delay is 0 and the
	 * existing mTimer is used, with scheduling skipped if none has been built. Scheduling a task
	 * twice or on a cancelled timer throws IllegalStateException, which is caught here.
	 */
	private void startRefreshData() {
		long delay = 8L;
		if (refresh_start) {
			initRefreshData();
		} else {
			delay = 0;
		}
		if (mTimer != null) {
			try {
				mTimer.schedule(mTimerTask, delay, 8L);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		refresh_start = true;
	}

	/**
	 * Cancelling drops the pending task; both references are cleared so a later start never reuses
	 * a cancelled timer.
	 */
	private void stopRefreshData() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
			mTimerTask = null;
		}
		refresh_start = false;
	}

	// 获取数据 banner list，界面初始化调用
	private void initData() {
		// Every list is replaced with an empty one before the requests start, so later reads see
		// non-null lists even before any response arrives.
		dataMorning = new ArrayList<Product>();
		bbList = new ArrayList<AdvertisementInfo>();
		adList = new ArrayList<Advertisement>();
		dataMorning = new ArrayList<Product>();
		dataMid = new ArrayList<Product>();
		dataNight = new ArrayList<Product>();
		dataBand = new ArrayList<Product>();
		// Each request gets its own response handler built with the same code, so responses for
		// codes 1 to 4 can be told apart.
		getProducts(1);
		// 中午
		getProducts(2);
		// 夜间
		getProducts(3);
		// 手环
		getProducts(4);
		// Advert type 4 on platform 1; the reply goes to a BannerResponseHandler holding this
		// fragment.
		getBanner(4);
	}

	/**
	 * Shows the slot for code (0 morning, 1 midday, 2 night) only when that slot has products and
	 * its button is the checked one, so data for a hidden slot stays in its own list. Example:
	 * changeView(2) while the morning button is checked changes nothing.
	 */
	final void changeView(int code) {
		switch (code) {
		case 0:
			if (dataMorning != null && dataMorning.size() > 0) {
				if (btn01morning.isChecked()) {

					pdataList.clear();
					pdataList.addAll(dataMorning);
					mHandler.sendEmptyMessage(REFRESH_DATA);
					// 活动名称
					qianGouEventsName.setText(""
							+ StringUtils.safeString(pdataList.get(0)
									.getTitle()));
				}

			}
			break;
		case 1:
			if (dataMid != null && dataMid.size() > 0) {
				if (btn02middle.isChecked()) {
					pdataList.clear();
					pdataList.addAll(dataMid);
					mHandler.sendEmptyMessage(REFRESH_DATA);
					qianGouEventsName.setText(""
							+ StringUtils.safeString(pdataList.get(0)
									.getTitle()));
				}
			}
			break;
		case 2:
			if (dataNight != null && dataNight.size() > 0) {
				if (btn03night.isChecked()) {
					pdataList.clear();
					pdataList.addAll(dataNight);
					mHandler.sendEmptyMessage(REFRESH_DATA);
					qianGouEventsName.setText(""
							+ StringUtils.safeString(pdataList.get(0)
									.getTitle()));
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Both band views open the first band product with from_type 1; both rule links open the
		// same rules page with a fixed title.
		switch (v.getId()) {
		case R.id.band_buy_now:
		case R.id.band_img2:
			goToGoodsDetail(dataBand.get(0), 1);
			break;
		case R.id.ad_btn_guize:
		case R.id.band_btn_guize:
			Intent intent = new Intent(getActivity(), NetActivity.class);
			intent.putExtra(NetActivity.INTENT_TAG, UrlManager.RULE_URL);
			intent.putExtra(NetActivity.TITLE_TAG, "限时抢购规则");
			startActivity(intent);
			break;
		}
	}

	/**
	 * The argument is passed as the address extra that NetActivity loads; no title extra is set.
	 */
	final void goToAdDetailsActivity(String title) {
		Intent intent = new Intent(getActivity(), NetActivity.class);
		intent.putExtra(NetActivity.INTENT_TAG, title);
		startActivity(intent);
	}

	/**
	 * A null product opens nothing; the ids go out as strings under pid and aid, with fromType
	 * under from_type.
	 */
	final void goToGoodsDetail(Product p, int fromType) {
		if (p != null) {
			Intent intent = new Intent(getActivity(), BandEventsActivity.class);
			String pid = p.getProduct_id() + "";
			String aid = p.getActivity_id() + "";
			intent.putExtra("from_type", fromType);
			intent.putExtra("pid", pid);
			intent.putExtra("aid", aid);
			startActivity(intent);

		}

	}

	private void getBanner(int type) {

		RequestParams aparams = new RequestParams();
		aparams.put("type", type);// 广告类型
		aparams.put("platform", 1);// 平台
		// 调用接口获取数据
		HttpRestClient.get("advert?", aparams, new BannerResponseHandler(this));
	}

	// 获取活动商品列表，code 为时段或手环的类型
	synchronized final void getProducts(int type) {
		HttpRestClient.get("activity/product/list?", new RequestParams("code", Integer.valueOf(type)),
				new ProductListResponseHandler(this, type));
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

	}

	@Override
	public void onResume() {
		super.onResume();
		mBanner.setFocusable(true);

	}

	@Override
	public void onPause() {
		super.onPause();
		// The carousel is paused while the fragment is paused and stopped in onDestroy.
		mBanner.pauseRoundrobin();
	}

	@Override
	public void onDestroy() {
		DebugLogger.log("jzq ondestory()");
		super.onDestroy();
		mBanner.stopRoundrobin();
	}

	Handler mHandler;

	// 按当前小时返回时段：0 上午，1 中午，2 晚上
	private int getCurrentTime() {
		int c = 0;
		// Hours 0 to 9 give 0, 10 to 12 give 1, 13 to 21 give 2, and 22 or 23 match no branch and
		// also give 0, so 22:15 counts as morning.
		int t = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		if (t < 10) {
		} else if (t < 13) {
			c = 1;
		} else if (t < 22) {
			c = 2;
		}
		return c;
	}

	private static final int FRESH_TIME_LAG = 3;// 时间间隔
	/**
	 * Timed-refresh message code 0x0a, distinct from the codes 0x01 to 0x08 above.
	 */
	private static final int FRESH_TIME_WHAT = 0X0a;// 定时刷新消息

	/**
	 * Built during field initialisation, when the fragment object is created and before
	 * onCreateView has run.
	 */
	Runnable runnable = new RefreshTimerRunnable(this);
}
