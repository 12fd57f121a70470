/*
 * Shows one meal recipe with a rotating ad banner below it. onCreate reads the meal id and title
 * from the launching intent, builds the views and sends two requests. Both requests answer through
 * one MealDetailHandler, which hands each parsed result to onDataReceived. A MealDetailInfo fills
 * the recipe texts, image and tag buttons, then reveals the content area. An ADInfo rebuilds the
 * banner pages and starts a timer that advances the pager every five seconds on the main thread,
 * and tapping a page arrives as a "refresh_ad" event that opens its URL in WebActivity.
 */
package com.h5.diet.activity.mealplan;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.adapter.AdBannerAdapter;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.WebActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandResult;
import com.h5.diet.common.IHandler;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.LogUtil;
import com.h5.diet.model.entity.AD;
import com.h5.diet.model.info.ADInfo;
import com.h5.diet.model.info.MealDetailInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.XCFlowLayout;
import com.h5.diet.view.ui.CirclePageIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 膳食详情页，底部带广告轮播
 */
public class MealPlanDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private EnjoyApplication application;
	Context context;
	private Resources resources;
	/**
	 * Latest reply, written by MealDetailHandler before it dispatches; package-private so the
	 * handler can reach it.
	 */
	CommandResult response;
	private String title;
	/**
	 * Parsed from the "id" string extra and sent with the detail request.
	 */
	private int mealId = 0;
	private ImageView topImage;
	private TextView foodTypeTv;
	private TextView introTv;
	private TextView methodTv;
	private TextView effectTv;
	private LinearLayout stageLayout;
	private TextView noContentTv;
	private XCFlowLayout tagLayout;
	private FrameLayout bottomBannerLayout;
	private AdBannerAdapter bannerAdapter;
	private CirclePageIndicator bannerIndicator;
	ViewPager bottomBannerPager;
	/**
	 * Pages of the bottom pager; the same list is handed to the adapter and its size drives the
	 * auto-scroll handler.
	 */
	List<View> bannerViews = new ArrayList<View>();
	private RefreshTask refreshTask;
	private Timer refreshTimer;
	/**
	 * Auto-scroll counter; it keeps rising and is taken modulo the page count each time it is
	 * used.
	 */
	int bannerIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		LogUtil.debug("-------MealPlanDetailActivity----------");
		setContentView(R.layout.activity_meal_plan_detail);
		// Must be set before loadData, because MealDetailHandler reads activity.context when it
		// shows its error toast.
		context = getApplicationContext();
		resources = getResources();
		application = (EnjoyApplication) getApplication();
		mealId = StringUtils.parseInt(getIntent().getStringExtra("id"));
		title = getIntent().getStringExtra("title");
		initViews();
		loadData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("mealplandetail");
		MobclickAgent.onEvent(context, "mealplandetail");
		recordTime("meal", 0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("mealplandetail");
		recordTime("meal", 1);
	}

	/**
	 * Both requests share mealDetailHandler, which tells the replies apart by CommandCode key; the
	 * ad request sends no parameters.
	 */
	private void loadData() {
		// 获取膳食详情
		requestMealDetail();
		// 底部广告
		RequestCommand.getInstance().requestADInfo(context, mealDetailHandler,
				new ArrayList<NameValuePair>());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the task stops further page-advance messages once the screen is gone.
		if (refreshTask != null) {
			refreshTask.cancel();
		}
	}

	private void startAutoScroll() {
		// 开启定时器，每隔5秒刷新一次
		refreshTimer = new Timer();
		refreshTask = new RefreshTask();
		// First tick comes after 5000 ms, then one every 5000 ms.
		refreshTimer.schedule(refreshTask, 5000, 5000);
	}

	class RefreshTask extends TimerTask {

		@Override
		public void run() {
			// TimerTask runs on the timer's own thread, so it only posts a message and lets
			// refreshHandler move the pager on the main thread.
			refreshHandler.sendEmptyMessage(0);
		}
	}

	Handler refreshHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Rotates only when there are two or more pages. With three pages, bannerIndex goes 0
			// to 1, then 2, then 3 % 3 = 0, which returns to the first page.
			if (bannerViews.size() > 1) {
				bottomBannerPager
						.setCurrentItem(++bannerIndex % bannerViews.size());
			}
		}
	};

	/**
	 * 膳食详情
	 */
	private void requestMealDetail() {
		// 提交数据
		UserLoginVo loginUser = application.getUserLogin();
		// Login fields are added only when a user is signed in; otherwise the request carries just
		// mealId.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (loginUser != null) {
			params.add(new BasicNameValuePair("h5_uid", loginUser.getUid()));
			params.add(new BasicNameValuePair("h5_role", loginUser.getRole()));
			params.add(new BasicNameValuePair("h5_key", loginUser.getKey()));
		}
		RequestCommand.getInstance().requestMealPlanDetailInfo(context,
				mealDetailHandler, mealId, params);
	}

	/**
	 * Created during field initialization with this activity as both target and context; it
	 * touches the activity's fields only when a reply arrives.
	 */
	HttpHandler mealDetailHandler = new MealDetailHandler(this, this);

	private void initViews() {
		// An empty title falls back to a fixed name until onDataReceived can use the recipe name.
		if (TextUtils.isEmpty(title)) {
			setTitleName("别吃胖");
		} else {
			setTitleName(title);
		}
		showReturnButton(true);
		topImage = (ImageView) findViewById(R.id.meal_plan_top_img);
		foodTypeTv = (TextView) findViewById(R.id.meal_plan_food_type_tv);
		tagLayout = (XCFlowLayout) findViewById(R.id.meal_tag_but_layout);
		introTv = (TextView) findViewById(R.id.meal_plan_meal_introduce_tv);
		effectTv = (TextView) findViewById(R.id.meal_plan_effect_tv);
		noContentTv = (TextView) findViewById(R.id.meal_plan_detail_no_content_tv);
		stageLayout = (LinearLayout) findViewById(R.id.meal_plan_detail_stage_ll);
		methodTv = (TextView) findViewById(R.id.meal_plan_method_tv);
		stageLayout.setOnTouchListener(MealPlanDetailActivity.this);
		// Kept hidden until a recipe arrives; onDataReceived then shows it and hides noContentTv.
		stageLayout.setVisibility(View.GONE);
		bottomBannerLayout = (FrameLayout) findViewById(R.id.meal_plan_bottom_banner_ll);

		bottomBannerPager = (ViewPager) findViewById(R.id.meal_plan_bottom_banner_vp);
		bannerAdapter = new AdBannerAdapter(context, bannerViews);
		bottomBannerPager.setAdapter(bannerAdapter);
		bannerIndicator = (CirclePageIndicator)findViewById(R.id.meal_plan_bottom_circleindicator);
		bannerIndicator.setViewPager(bottomBannerPager);
		bannerIndicator.setPageColor(resources.getColor(R.color.gray_circle_color));
		
		mEventManager.register("refresh_ad", new IHandler() {
			@Override
			public void handleMessage(Message msg) {
				// The "position" extra defaults to 0 when absent, which selects the first banner
				// entry.
				int index = ((Intent) msg.obj).getIntExtra("position", 0);
				List<AD> bannerDatas = bannerAdapter.getBannerData();
				// msg.obj carries the tapped page's "position" within the adapter's banner data.
				AD ad = bannerDatas.get(index);
				// Only non-null entries open a page, and their URL is passed as the "url" extra.
				if (ad != null) {
					Intent intent = new Intent(MealPlanDetailActivity.this,
							WebActivity.class);
					intent.putExtra("url", ad.getUrl());
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Entry point for both reply types: the runtime type of obj picks the branch, and any other
	 * type is ignored.
	 */
	final void onDataReceived(Object obj) {
		if (obj instanceof MealDetailInfo) {
			MealDetailInfo info = (MealDetailInfo) obj;
			// The recipe name replaces the title only when the intent gave none.
			if (StringUtils.isEmpty(title)) {
				title = StringUtils.nullToEmpty(info.getRecipe().getName());
				setTitleName(title);
			}
			// 设置图片
			AsynImageLoader.getInsatnce(context).showImageAsyn(topImage,
					StringUtils.nullToEmpty(info.getRecipe().getPic()),
					R.drawable.default_image);
			// 食材
			foodTypeTv.setText(StringUtils.nullToEmpty(info.getRecipe()
					.getStuff()));
			if (!TextUtils.isEmpty(info.getRecipe().getStuff())) {
				List<String> nameList = new ArrayList<String>();
				// Drops the last character of the stuff string before splitting, so "egg,rice,"
				// becomes "egg,rice" and yields two names.
				String stuffList = info
						.getRecipe()
						.getStuff()
						.substring(
								0,
								info.getRecipe().getStuff().toString().length() - 1);
				String[] stuffArrays = stuffList.split(",");
				nameList = Arrays.asList(stuffArrays);
				if (nameList.size() > 0) {
					List<String> nameArray = new ArrayList<String>(nameList);
					if (nameArray.size() % 2 == 1) {
						nameArray.add("");
					}
				}
			}

			// 标签
			if (!TextUtils.isEmpty(info.getRecipe().getTags())) {
				List<String> nameList = new ArrayList<String>();
				// Same trailing-character cut as the stuff list: "low fat,quick," gives the tags
				// "low fat" and "quick".
				String temp = info
						.getRecipe()
						.getTags()
						.substring(0,
								info.getRecipe().getTags().toString().length()-1);
				String[] nameArrays = temp.split(",");
				nameList = Arrays.asList(nameArrays);
				if (nameList.size() > 0) {
					List<String> nameArray = new ArrayList<String>(nameList);
					if (nameArray.size() % 2 == 1) {
						nameArray.add("");
					}
				}
				// One button per tag, with 13sp text and margins of 15 left and 10 top, added to
				// the flow layout in tag order.
				for (int i = 0; i < nameList.size(); i++) {
					Button btn = new Button(this);
					btn.setGravity(Gravity.CENTER);
					btn.setText(nameList.get(i).toString());
					btn.setBackgroundResource(R.drawable.meal_tag_button_shape);
					btn.setTextColor(getResources().getColor(R.color.a2a2a2));
					btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params.leftMargin = 15;
					params.topMargin = 10;
					btn.setLayoutParams(params);
					tagLayout.addView(btn);
				}
			}
			// 简介
			introTv.setText(StringUtils.nullToEmpty(info.getRecipe().getIntro()));
			// 对症
			effectTv.setText(StringUtils.nullToEmpty(info.getRecipe()
					.getEffect()));

			// 方法跟用量
			methodTv.setText(StringUtils.nullToEmpty(info.getRecipe().getStep()));

			stageLayout.setVisibility(View.VISIBLE);
			noContentTv.setVisibility(View.GONE);

		}else if(obj instanceof ADInfo) {
			ADInfo info = (ADInfo)obj;
			List<AD> pageList = info.getAdList();
			// A null or empty ad list hides the whole banner area instead.
			if (pageList != null && !pageList.isEmpty()) {
				// 将接口的banner图填充到底部滑动图中
				bannerViews.clear();
				// Clearing first makes a repeated ad reply replace the pages rather than append to
				// them.
				bottomBannerLayout.setVisibility(View.VISIBLE);
				LayoutInflater inflater = getLayoutInflater();
				for (int i = 0; i < pageList.size(); i++) {
					LinearLayout galleryLayout = (LinearLayout) inflater.inflate(
							R.layout.adapter_meal_detail_bottom_banner, null);
					ImageView img = (ImageView) galleryLayout
							.findViewById(R.id.adapter_meal_detail_bottom_banner_iv);
					TextView titleTv = (TextView) galleryLayout
							.findViewById(R.id.adapter_meal_detail_bottom_title_tv);
					TextView collectTv = (TextView) galleryLayout
							.findViewById(R.id.adapter_meal_detail_bottom_collected_tv);
					TextView orderTv = (TextView) galleryLayout
							.findViewById(R.id.adapter_meal_detail_bottom_order_tv);
					AD ad = pageList.get(i);
					// Null entries get no page; collect and order counts go through parseInt
					// before they are shown.
					if (ad != null) {
						titleTv.setText(StringUtils.nullToEmpty(ad.getName()));
						AsynImageLoader.getInsatnce(context).showImageAsyn(img,
								StringUtils.nullToEmpty(ad.getPic()), R.drawable.default_image);
						collectTv.setText(StringUtils.parseInt(ad.getCollectNum()) + "");
						orderTv.setText(StringUtils.parseInt(ad.getHasbuyNum()) + "");
						bannerViews.add(galleryLayout);
					}
				}
				// The adapter receives the rebuilt views and the raw ad list; the "refresh_ad"
				// handler later indexes that raw list.
				bannerAdapter.setViews(bannerViews);
				bannerAdapter.setBannerData(pageList);
				bannerAdapter.notifyDataSetChanged();
				bottomBannerPager.setOffscreenPageLimit(1);
				bottomBannerPager.setCurrentItem(0);
				// Auto-scroll starts only after pages exist.
				startAutoScroll();
			}else {
				bottomBannerLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}
}
