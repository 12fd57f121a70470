/*
 * Hosts a day-by-day meal plan as a row of date tabs above a ViewPager of MealPlanFragmentLogined
 * pages. Replies for server time, the plan list and the family list all return through the single
 * listHandler. The "MealPlan_refresh" and "familylist_refresh" events rebuild the tabs from dates
 * and the pages from dayList, and the first of these also reloads the plan. Tab clicks, page
 * swipes and double taps on the arrow areas all end in highlightCategory. That method records
 * currentPage, toggles the arrows and scrolls the tab strip to centre the chosen day. The
 * top-right button picks a family member, whose id becomes the uid given to later pages.
 */
package com.h5.diet.activity.mealplan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseFragmentActivity;
import com.h5.diet.activity.user.UserActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.IHandler;
import com.h5.diet.dao.PersonDao;
import com.h5.diet.fragment.mealplan.MealPlanBaseFragment;
import com.h5.diet.fragment.mealplan.MealPlanFragmentLogined;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.util.DisplayUtil;
import com.h5.diet.model.entity.Person;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.dialog.AddFamilyDialog;
import com.h5.diet.view.dialog.ChoseFamilyDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MealPlanMainActivity extends BaseFragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener,
		MealPlanBaseFragment.MealPlanActivityCallBack {
	Context context;
	EnjoyApplication application;
	ViewPager viewPager;
	private HorizontalScrollView scrollView;
	private LinearLayout categoryContainer;
	/**
	 * startDate and dayOffset are passed unchanged to every page buildFragments creates.
	 */
	String startDate;
	int dayOffset;
	Handler refreshHandler;
	private boolean isLogined;
	private PersonDao familyStore;
	private int mealType;
	private boolean hasRecord;

	private ArrayList<MealPlanBaseFragment> fragments = new ArrayList<MealPlanBaseFragment>();
	private int currentPage;
	UserLoginVo loginUser;
	/**
	 * Time of the last stale-check reload in ms; starting at 0 makes the first refreshIfStale call
	 * reload.
	 */
	public long lastRefreshTime = 0;
	private LinearLayout backwardLayout;
	private LinearLayout forwardLayout;
	private ChoseFamilyDialog choseFamilyDialog;
	private AddFamilyDialog addFamilyDialog;
	View promptView;
	/**
	 * Whose plan is shown: "0" until a signed-in user or a chosen family member replaces it.
	 */
	private String uid = "0";
	/**
	 * dates labels one tab per entry, while buildFragments makes one page per dayList entry.
	 */
	ArrayList<String> dates = new ArrayList<String>();
	ArrayList<String> dayList = new ArrayList<String>();
	/**
	 * Double-tap state for the arrow areas, reset after every second tap.
	 */
	private int clickCount = 0;
	private long firstClickTime = 0;
	private long secondClickTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_mealplan_main);
		context = getApplicationContext();
		application = (EnjoyApplication) getApplication();
		mealType = getIntent().getIntExtra("mCurrentMeal", 0);
		recordEnterOrExit("mealList", 0);
		familyStore = new PersonDao(this);
		loginUser = application.getUserLogin();
		initViews();
	}

	/**
	 * 获取服务器系统时间
	 */
	private void requestServiceTime() {
		// Refreshes loginUser and, when someone is signed in, resets uid to that user's own id.
		loginUser = application.getUserLogin();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (loginUser != null) {
			uid = loginUser.getUid();
			params.add(new BasicNameValuePair("h5_uid", loginUser.getUid()));
			params.add(new BasicNameValuePair("h5_role", loginUser.getRole()));
			params.add(new BasicNameValuePair("h5_key", loginUser.getKey()));
		}
		// Sends with the application context rather than this activity.
		RequestCommand.getInstance().getServiceTime(
				EnjoyApplication.getInstance().getApplicationContext(),
				listHandler, params);
	}

	/**
	 * 判断是否登录
	 */
	final void refreshTitle() {
		loginUser = application.getUserLogin();
		if (loginUser != null) {
			setTitleName("我的15天膳食体控计划");
		}
	}

	/**
	 * 家人列表
	 */
	final void requestFamilyList() {
		// 提交数据
		loginUser = application.getUserLogin();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (loginUser != null) {
			params.add(new BasicNameValuePair("h5_uid", loginUser.getUid()));
			params.add(new BasicNameValuePair("h5_role", loginUser.getRole()));
			params.add(new BasicNameValuePair("h5_key", loginUser.getKey()));
		}
		// listHandler is shared by every request here, so its context is set before each use.
		listHandler.setContext(this);
		RequestCommand.getInstance().requestUserFamilyList(context,
				listHandler, params);
	}

	/**
	 * 体控计划列表
	 */
	private void requestPlanList() {
		// 提交数据
		loginUser = application.getUserLogin();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (loginUser != null) {
			params.add(new BasicNameValuePair("h5_uid", loginUser.getUid()));
			params.add(new BasicNameValuePair("h5_role", loginUser.getRole()));
			params.add(new BasicNameValuePair("h5_key", loginUser.getKey()));
		}
		listHandler.setContext(this);
		// Plan-list requests run with setShow(false); requestFamilyList leaves that flag as it
		// was.
		listHandler.setShow(false);
		RequestCommand.getInstance().requestTiKongList(context, listHandler,
				params);
	}

	/**
	 * One handler serves server-time, family-list and plan-list replies; it is built at field
	 * initialization with this activity as its context.
	 */
	HttpHandler listHandler = new MainListHandler(this, this);

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(context, "mealplan");
		MobclickAgent.onPageStart("mealplan");
		recordTime("mealList", 0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("mealplan");
		recordTime("mealList", 1);
	}

	private void refreshData() {
		loginUser = application.getUserLogin();
		if (loginUser != null) {
			isLogined = true;
			showNextButton(true);
		} else {
			isLogined = false;
			showNextButton(false);
		}
		// A fresh handler is made on each call, and any message it gets returns the pager to
		// currentPage. Returning false lets the Handler's own handleMessage run as well.
		refreshHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (viewPager != null) {
					viewPager.setCurrentItem(currentPage);
				}
				return false;
			}
		});
		requestPlanList();
	}

	private void initViews() {
		showTitle(true);
		showReturnButton(false);
		setTitleName(getResources().getString(R.string.nav_eat_plan_top));
		loginUser = application.getUserLogin();
		if (loginUser != null) {
			setTitleName("我的15天膳食体控计划");
		}
		showNextButton(true);
		setNextLayoutParams(26);
		setNextBackground(R.drawable.tiko_family);
		setNextButtonListener(this);
		viewPager = (ViewPager) findViewById(R.id.mealplan_viewpager);
		scrollView = (HorizontalScrollView) findViewById(R.id.mealplan_hs);
		promptView = (View) findViewById(R.id.prompt);
		categoryContainer = (LinearLayout) findViewById(R.id.mealplan_container);
		backwardLayout = (LinearLayout) findViewById(R.id.mealplan_time_chose_backward);
		forwardLayout = (LinearLayout) findViewById(R.id.mealplan_time_chose_forward);

		// Both arrow areas share one listener, and doubleClick tells them apart by view id.
		backwardLayout.setOnTouchListener(touchListener);
		forwardLayout.setOnTouchListener(touchListener);

		promptView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				promptView.setVisibility(View.GONE);
			}
		});

		mEventManager.register("MealPlan_refresh", new IHandler() {
			@Override
			public void handleMessage(Message msg) {
				buildCategoryTabs();
				buildFragments();
				refreshData();
			}
		});
		mEventManager.register("familylist_refresh", new IHandler() {
			@Override
			public void handleMessage(Message msg) {
				buildCategoryTabs();
				buildFragments();
			}
		});
		// 引导界面
		if (AppPrefs.isPromptPending(context)) {
			// The guide overlay shows only once: the flag is cleared as soon as the overlay is
			// displayed, and tapping the overlay hides it.
			promptView.setVisibility(View.VISIBLE);
			AppPrefs.setPromptPending(context, false);
		}
		// 注册昵称变更事件
		mEventManager.register("refresh_username", new IHandler() {
			@Override
			public void handleMessage(Message msg) {
				// msg.obj is the new nickname, used as-is in the title.
				setTitleName(msg.obj + "的15天膳食体控计划");
			}
		});
	}

	/**
	 * Prepends an entry for the signed-in user, named "我", to the caller's own list, then replaces
	 * every stored person with that list. loginUser must be non-null, since its uid is read here.
	 */
	final void saveFamilyList(List<Person> personList) {
		Person pe = new Person();
		pe.setId(loginUser.getUid());
		pe.setFname("我");
		personList.add(0, pe);
		familyStore.deleteAllPersons();
		for (Person person : personList) {
			familyStore.savePerson(person);
		}
	}

	/**
	 * Lays out one tab per dates entry between two blank spacers, each a third of the screen wide
	 * and full height (-1 is MATCH_PARENT). With 15 dates the container holds 17 children, day i
	 * sits at child i + 1 with tag i, and the spacers let the first and last days scroll to the
	 * centre.
	 */
	final void buildCategoryTabs() {
		categoryContainer.removeAllViews();
		int dayCount = dates.size();
		// 添加一个占位item
		View view = getLayoutInflater().inflate(
				R.layout.adapter_mealplan_category, null, false);
		TextView categoryTv = (TextView) view.findViewById(R.id.date_desc);
		categoryTv.setText("");
		categoryContainer.addView(view, DisplayUtil.getScreenWidth(context) / 3,
				-1);
		for (int i = 0; i < dayCount; i++) {
			String category = dates.get(i);
			View contentView = getLayoutInflater().inflate(
					R.layout.adapter_mealplan_category, null, false);
			TextView date = (TextView) contentView.findViewById(R.id.date_desc);
			date.setText(category);
			contentView.setTag(i);
			contentView.setOnClickListener(this);
			categoryContainer.addView(contentView,
					DisplayUtil.getScreenWidth(context) / 3, -1);
		}
		// 添加一个占位item
		View view2 = getLayoutInflater().inflate(
				R.layout.adapter_mealplan_category, null, false);
		TextView categoryTv2 = (TextView) view2.findViewById(R.id.date_desc);
		categoryTv2.setText("");
		categoryContainer.addView(view2, DisplayUtil.getScreenWidth(context) / 3,
				-1);
	}

	final void buildFragments() {
		// Clears the old pages and shows both arrows before rebuilding; highlightCategory hides
		// them again at either end.
		viewPager.removeAllViewsInLayout();
		fragments.clear();
		forwardLayout.setVisibility(View.VISIBLE);
		backwardLayout.setVisibility(View.VISIBLE);
		int dayCount = dayList.size();
		for (int i = 0; i < dayCount; i++) {
			// Each page receives its index plus the current start date, uid, offset, login flag,
			// record flag, day list and meal type.
			fragments.add(MealPlanFragmentLogined.newInstance(i, startDate,
					uid, dayOffset, isLogined, hasRecord, dayList, mealType));
		}
		viewPager.setAdapter(new MealPlanPagerAdapter(
				getSupportFragmentManager(), fragments));
		viewPager.setOnPageChangeListener(this);
		for (MealPlanBaseFragment fragment : fragments) {
			fragment.setMealPlanActivityCallBack(this);
		}
	}

	private class MealPlanPagerAdapter extends FragmentStatePagerAdapter {
		private ArrayList<MealPlanBaseFragment> pages;

		public MealPlanPagerAdapter(FragmentManager fm,
				ArrayList<MealPlanBaseFragment> pages) {
			super(fm);
			this.pages = pages;
		}

		@Override
		public Fragment getItem(int position) {
			return pages.get(position);
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager drop and recreate its pages whenever the data set
			// changes, so a rebuilt fragment list takes effect.
			return POSITION_NONE;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_top_next_btn:
			ArrayList<Person> person = (ArrayList<Person>) familyStore
					.queryAllPersons();
			// With only one stored person, such as the self entry saveFamilyList puts first, the
			// add-family dialog is offered; otherwise the chooser lists everyone.
			if (person.size() == 1) {
				addFamilyDialog = new AddFamilyDialog(this);
				addFamilyDialog.setGoToAddFamilyOnClick(this);
				addFamilyDialog.show();
			} else {
				choseFamilyDialog = new ChoseFamilyDialog(this, person);
				choseFamilyDialog.setGoToAddFamilyOnClick(this);
				choseFamilyDialog.show();
			}
			break;
		case R.id.confirm_add_family_btn:
			// A chosen person changes the title and uid; refreshData reloads the plan list either
			// way.
			if (choseFamilyDialog.getPerson() != null) {
				setTitleName(choseFamilyDialog.getPerson().getFname() + "的15天膳食体控计划");
				uid = choseFamilyDialog.getPerson().getId() + "";
			}
			refreshData();
			choseFamilyDialog.dismiss();
			break;
		case R.id.goto_add_family_btn:
			addFamilyDialog.dismiss();
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("typeName", "我的家人");
			intent.setClass(context, UserActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		}
		// Runs after the switch on every click; only date tabs have the container as parent, and
		// their tag is the day index.
		if (v.getParent() == categoryContainer) {
			Integer position = (Integer) v.getTag();
			highlightCategory(position);
			viewPager.setCurrentItem(position, true);
		}
	}

	private class DoubleClickListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// 第1次点击
				if (firstClickTime != 0
						&& System.currentTimeMillis() - firstClickTime > 500) {
					// A first tap older than 500 ms restarts the count, so a lone stale tap never
					// pairs with a new one.
					clickCount = 0;
				}
				clickCount++;
				if (clickCount == 1) {
					firstClickTime = System.currentTimeMillis();

				} else if (clickCount == 2) {
					// 第2次点击
					secondClickTime = System.currentTimeMillis();
					// 如果2次间隔小于500毫秒，则判断为双击
					if (secondClickTime - firstClickTime < 500) {
						// A pair more than 500 ms apart does nothing, and either way the state
						// resets so the next tap counts as the first.
						doubleClick(v);
					}
					resetClickState();
				}
				break;
			case MotionEvent.ACTION_UP:
				break;
			}
			// Returns false so the touch is not consumed.
			return false;
		}
	}

	private DoubleClickListener touchListener = new DoubleClickListener();

	/**
	 * 双击事件
	 */
	public void doubleClick(View v) {
		switch (v.getId()) {
		case R.id.mealplan_time_chose_forward:
			// ViewPager clamps out-of-range items, and the arrow at an end is hidden anyway.
			viewPager.setCurrentItem(currentPage + 1, true);
			break;
		case R.id.mealplan_time_chose_backward:
			viewPager.setCurrentItem(currentPage - 1, true);
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// Also fires when tab clicks or double taps move the pager, and the newly selected page is
		// asked to refresh.
		highlightCategory(arg0);
		if (fragments != null && fragments.size() > arg0) {
			MealPlanBaseFragment mealPlanBaseFragment = fragments.get(arg0);
			mealPlanBaseFragment.refresh();
		}
	}

	private void highlightCategory(int position) {
		// currentPage is the base that the arrows and refreshHandler move from.
		currentPage = position;
		if (position == 0) {
			backwardLayout.setVisibility(View.GONE);
		} else {
			backwardLayout.setVisibility(View.VISIBLE);
		}
		// Child count minus the two spacers minus one gives the last day index: with 15 days, 17 -
		// 3 = 14.
		if (position == categoryContainer.getChildCount() - 3) {
			forwardLayout.setVisibility(View.GONE);
		} else {
			forwardLayout.setVisibility(View.VISIBLE);
		}
		View selectedView = null;
		int selectedPos = 1;
		int itemCount = categoryContainer.getChildCount();
		for (int i = 1; i < itemCount - 1; i++) {
			View itemView = categoryContainer.getChildAt(i);
			// Tabs are shifted by the leading spacer, so day position sits at child position + 1.
			if (i == position + 1) {
				itemView.setSelected(true);
				selectedView = itemView;
				selectedPos = i;
				TextView date_des = (TextView) selectedView
						.findViewById(R.id.date_desc);
				date_des.setTextColor(getResources().getColor(R.color.black));
				date_des.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			} else {
				itemView.setSelected(false);
				TextView date_des = (TextView) itemView
						.findViewById(R.id.date_desc);
				date_des.setTextColor(getResources().getColor(
						R.color.top_title_color));
				date_des.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			}
		}
		if (selectedPos != 0) {
			int screenWidth = DisplayUtil.getScreenWidth(context);
			int selectedWidth = selectedView.getWidth();
			int distanceToView = 0;
			for (int i = 0; i < selectedPos; i++) {
				View itemView = categoryContainer.getChildAt(i);
				distanceToView += itemView.getWidth();
			}
			// Centres the selected tab by scrolling to the width of all children before it, minus
			// half the leftover screen. With a 1080px screen and 360px tabs, day 2 is child 3: the
			// distance is 1080, deltaX is (1080 - 360) / 2 = 360, and the strip scrolls to 720.
			int deltaX = (screenWidth - selectedWidth) / 2;
			scrollView.smoothScrollTo(distanceToView - deltaX, 0);
		} else {
			scrollView.smoothScrollTo(0, 0);
		}
	}

	@Override
	public void setSolarTerm(String solarTerm) {
	}

	/**
	 * 用户登录后刷新
	 */
	@Override
	public void refreshActivity() {
		refreshData();
	}
	
	/**
	 * 重置双击事件状态
	 */
	private void resetClickState() {
		clickCount = 0;
		firstClickTime = 0;
		secondClickTime = 0;
	}

	public void onPageRefresh() {
	}
	
	public void refreshIfStale() {
		// Reloads server time and the plan only when more than 300000 ms (five minutes) have
		// passed since the last such reload.
		if ((System.currentTimeMillis() - lastRefreshTime) > 300000L) {
			requestServiceTime();
			refreshData();
			lastRefreshTime = System.currentTimeMillis();
		}
	}

}
