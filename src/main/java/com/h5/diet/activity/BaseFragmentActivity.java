/*
 * Base activity for the app's fragment screens, which replaces the window content with a vertical
 * container. When isLoadTitleBar allows, the title bar is inflated into that container first, so
 * layouts passed to setContentView stack beneath it. It offers title bar helpers, a two-tab center
 * control, a swipe-right gesture that finishes the screen, a reusable progress dialog, and
 * activity and fragment launches with slide animations. Back-key handling adds a double-press exit
 * on main screens and a return to LoadingActivity for detail pages opened from a push. Page visits
 * are buffered in VisitManager and uploaded once 20 accumulate; clearCache stores what is left and
 * ends the process.
 */
package com.h5.diet.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.compare.CompareMainActivity;
import com.h5.diet.activity.encyclopedias.EncyActivity;
import com.h5.diet.activity.events.SpecialEventDetialActivity;
import com.h5.diet.activity.home.DailyDietDetailActivity;
import com.h5.diet.activity.market.MarketDetailActivity;
import com.h5.diet.activity.mealplan.MealPlanDetailActivity;
import com.h5.diet.activity.mealplan.MealPlanMainActivity;
import com.h5.diet.activity.sport.SportDetailActivity;
import com.h5.diet.activity.talkeatdrink.TalkEatDrinkActivity;
import com.h5.diet.activity.talkeatdrink.TalkEatDrinkDetailActivity;
import com.h5.diet.activity.welcome.LoadingActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.common.Common;
import com.h5.diet.dao.PageVisitDao;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.fragment.NavBCPActivity;
import com.h5.diet.fragment.user.MyAndFamilyMainFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.manager.VisitManager;
import com.h5.diet.util.EventManager;
import com.h5.diet.util.FontUtil;
import com.h5.diet.util.DisplayUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.NetworkUtil;
import com.h5.diet.util.ShopDataStore;
import com.h5.diet.util.StatusBarHelper;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;
import com.h5.diet.model.entity.PageVisit;
import com.h5.diet.model.entity.Product;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.unpack.JsonBinder;
import com.h5.diet.view.dialog.DefineDialog;
import com.h5.diet.view.ui.RoundImageView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 基类Activity
 */
@SuppressLint("NewApi")
public class BaseFragmentActivity extends FragmentActivity implements View.OnTouchListener {

	/**
	 * Static, so it holds the simple class name of whichever instance ran onCreate last, shared by
	 * every subclass.
	 */
	public static String TAG;
	private final static String DESCRIPTOR = "com.umeng.login";
	/**
	 * Exit confirmation dialog; dismissDefineDialog closes the previous instance before
	 * showExitDialog builds a new one.
	 */
	DefineDialog mDefineDialog;
	/**
	 * Sole child of android.R.id.content after initContentView; both setContentView overrides add
	 * into it, below the title bar when one is inflated.
	 */
	private LinearLayout contentLayout;
	/**
	 * Created lazily by progressBusy and reused afterwards; progressFree and every startActvity
	 * dismiss it.
	 */
	private ProgressDialog dialog;
	protected Button nav_top_next_btn, enent_nav_top_next_btn/** 事件传递按钮 */;
	protected TextView nav_title_tv;
	protected Button nav_top_return_btn;
	protected RelativeLayout nav_top_rl;
	protected View ll_title_center_control;/** 中间控制按钮区域 */
	protected TextView btn_centerControl_left;/** 中间控制按钮左边按钮 */
	protected TextView btn_centerControl_right;/** 中间控制按钮右边按钮 */
	protected String title = "";

	/**
	 * Raw screen X from ACTION_DOWN; onTouch subtracts it from xMove to get the swipe distance in
	 * pixels.
	 */
	protected float xDown;

	protected float xMove;

	// 水平方向的最小速度
	protected static final int XSPEED_MIN = 200;

	// 水平方向的最小距离
	protected static final int XDISTANCE_MIN = 150;
	protected String errLog;
	/**
	 * Last result received by the shared handler, assigned before the null check in succeed.
	 */
	public CommandResult command;
	/**
	 * Assigned by getShareInstance during onCreate; onActivityResult dereferences it to route SSO
	 * results.
	 */
	public UMSocialService mController = null;
	/**
	 * Time of the last back press on a main screen, compared against a 2000 ms window; starts at
	 * 0, so the first press always shows the toast.
	 */
	private long exitTime;

	/**
	 * Obtained on the first touch event and recycled and set to null on ACTION_UP, so each gesture
	 * gets a fresh tracker.
	 */
	protected VelocityTracker mVelocityTracker;

	public FragmentTransaction fragmentTransaction;
	public FragmentManager fragmentManager;
	/**
	 * Cached in onCreate; uploadVisitList reads the logged-in user from it.
	 */
	private EnjoyApplication enjoyApplication;
	/** 是否加載TITLEBAR **/
	private boolean isLoadTitleBar;
	
	/**
	 * These four hold color resource ids, not colors; the tab click handlers resolve them with
	 * getResources().getColor. initTitleBar sets defaults and setCenterControlBTNTextColor
	 * replaces them.
	 */
	int leftDefaultResId;/**btn_centerControl_left字体默认颜色**/
	int rightDefaultResId;/**btn_centerControl_right字体默认颜色**/
	int leftPressedResId;/** btn_centerControl_left按钮点击颜色**/
	int rightPressedRedId;/** btn_centerControl_right按钮点击颜色**/

	/**
	 * Share payload, protected so subclasses can read what the public setters at the end of the
	 * class store.
	 */
	protected String mShareAllContent;
	protected String mShareContent;
	protected String mShareImageUrl;
	protected String mShareTitle;
	protected String mShareUrl;

	/**
	 * Delegates to this activity's onTouch, so a subclass can attach the swipe-to-finish gesture
	 * to any view.
	 */
	protected View.OnTouchListener onBaseTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return BaseFragmentActivity.this.onTouch(v, event);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration lets the application count live activities, which onKeyDown checks;
		// onDestroy removes it again.
		EnjoyApplication.getInstance().addActivity(this);
		TAG = this.getClass().getSimpleName();
		enjoyApplication = ((EnjoyApplication) this.getApplication());
		// The flag is cached here, but initContentView calls isLoadTitleBar() again; an override
		// must return the same value both times or initTitleBar will search for views that were
		// never inflated.
		isLoadTitleBar = isLoadTitleBar();
		// Must run before initTitleBar, because the title bar views only exist after this inflates
		// them.
		initContentView();
		if (isLoadTitleBar) {
			initTitleBar();
		}
		getShareInstance();
		// Created last, so recordTime, recordEnterOrExit and clearCache must not run before
		// onCreate finishes.
		pageVisitDao = new PageVisitDao(this);
	}
	
	private void initContentView() {
		ViewGroup group = (ViewGroup) findViewById(android.R.id.content);
		// Removing the framework's children makes contentLayout the only root, so content always
		// goes through the overrides below.
		group.removeAllViews();
		contentLayout = new LinearLayout(this);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		group.addView(contentLayout);

		/** 设置标题 **/
		if (isLoadTitleBar()) {
			// Attaching with true makes the title bar the first child, so later setContentView
			// calls place views below it.
			LayoutInflater.from(this).inflate(R.layout.layout_title_bar,
					contentLayout, true);
		}
		// Released in onDestroy.
		mEventManager = new EventManager(getApplicationContext());
	}

	/** 设置标题颜色 **/
	protected void setMyTitleColor(int resid) {
		// Expects a resolved color value, not a resource id; the tab handlers pass
		// getResources().getColor(...).
		nav_title_tv.setTextColor(resid);
	}

	/** 子类需要重写该方法 判断是否需要加载titlebar **/
	protected boolean isLoadTitleBar() {
		// Subclasses return false to skip the title bar; the title bar fields then stay null, so
		// the title helpers must not be called.
		return true;
	}

	private void initTitleBar() {
		nav_top_rl = (RelativeLayout) findViewById(R.id.nav_top_rl);
		
		ll_title_center_control = nav_top_rl.findViewById(R.id.ll_title_center_control);
		btn_centerControl_left = (TextView) ll_title_center_control.findViewById(R.id.btn_navhome);
		btn_centerControl_right = (TextView) ll_title_center_control.findViewById(R.id.btn_bracelet);
		// By default both tabs share one normal color and one pressed color, so switching changes
		// only which tab is marked selected.
		rightDefaultResId = R.color.FF69B4;
		leftDefaultResId = R.color.FF69B4;
		rightPressedRedId = R.color.white;
		leftPressedResId = R.color.white;
		btn_centerControl_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicking the tab that is already selected does nothing, so the subclass callback
				// fires only when the selection actually changes.
				if(btn_centerControl_left.isSelected())return;
				// Runs before the selection flags change, so the callback still sees the previous
				// tab as selected.
				onBtnCenterControlLeftClick(v);
				
				btn_centerControl_left.setTextColor(getResources().getColor(leftDefaultResId));
				btn_centerControl_left.setSelected(true);
				
				btn_centerControl_right.setTextColor(getResources().getColor(rightPressedRedId));
				btn_centerControl_right.setSelected(false);
				// Left is now selected, so the title takes leftDefaultResId and the next button
				// gets the ghb head background; the right handler reaches rightDefaultResId and
				// the my head background through the same expressions.
				setMyTitleColor(getResources().getColor(btn_centerControl_left.isSelected()?leftDefaultResId:rightDefaultResId));
				setNextBackground(btn_centerControl_left.isSelected() ? R.drawable.nav_top_right_ghb_head_bg : R.drawable.nav_top_right_my_head_bg);  
			}
		});
		
		btn_centerControl_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mirror of the left handler, with the same guard and order.
				if(btn_centerControl_right.isSelected())return;
				onBtnCenterControlRightClick(v);
				
				btn_centerControl_right.setTextColor(getResources().getColor(rightDefaultResId));
				btn_centerControl_right.setSelected(true);
				
				btn_centerControl_left.setTextColor(getResources().getColor(leftPressedResId));
				btn_centerControl_left.setSelected(false);
				setMyTitleColor(getResources().getColor(btn_centerControl_left.isSelected()?leftDefaultResId:rightDefaultResId));
				setNextBackground(btn_centerControl_left.isSelected() ? R.drawable.nav_top_right_ghb_head_bg : R.drawable.nav_top_right_my_head_bg);   
			}
		});
		
		// The field is declared further down; setUserHeadBackground and setUserHeadListener rely
		// on this lookup.
		userHeadIcon = (RoundImageView) findViewById(R.id.user_title_head_icon);
		nav_title_tv = (TextView) findViewById(R.id.nav_title_tv);
		nav_top_next_btn = (Button) findViewById(R.id.nav_top_next_btn);
		
		enent_nav_top_next_btn = (Button) findViewById(R.id.event_fargment_nav_top_next_btn);
		nav_top_return_btn = (Button) findViewById(R.id.nav_top_return_btn);
		// Default back action reports RESULT_OK and finishes; setLeftButtonListener replaces this
		// listener.
		nav_top_return_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	@SuppressWarnings("unused")
	private void initToolBar() {
		StatusBarHelper statusBarHelper = new StatusBarHelper(this);
		statusBarHelper.setStatusBarTintEnabled(true);
		statusBarHelper.setNavigationBarTintEnabled(true);
		statusBarHelper.setTintColor(getResources().getColor(R.color.nav_top_bg));// 通知栏所需颜色
	}

	/** 设置标题名称 **/
	protected void setTitleName(String name) {
		// Font is reapplied on every call, so the title always uses the title typeface.
		nav_title_tv.setTypeface(FontUtil.getTypeface(getApplicationContext(), FontUtil.TITLE_FONT));
		nav_title_tv.setText(name);
	}

	/** 是否显示标题栏 **/
	public void showTitle(boolean flag) {
		if (flag) {
			nav_top_rl.setVisibility(View.VISIBLE);
		} else {
			// GONE also gives up the bar's space, so the content below moves up.
			nav_top_rl.setVisibility(View.GONE);
		}
	}
	
	/** 是否显示中间控制按钮 **/
	protected void isShowCenterControlBTN(boolean flag){
		if (flag) {
			ll_title_center_control.setVisibility(View.VISIBLE);
		} else {
			ll_title_center_control.setVisibility(View.GONE);
		}
	}
	
	/** 设置中间控制按钮文本 **/
	protected void setCenterControlBTNText(String btn_centerControl_left_str, String btn_centerControl_right_str) {
		btn_centerControl_left.setText(btn_centerControl_left_str);
		btn_centerControl_right.setText(btn_centerControl_right_str);
	}
	
	/** 设置中间控制按钮文本选中颜色 非选中状态颜色在xml中控制**/
	protected void setCenterControlBTNTextColor(int leftDefaultResId, int rightDefaultResId, int leftPressedResId, int rightPressedRedId) {
		this.leftDefaultResId = leftDefaultResId;
		this.rightDefaultResId = rightDefaultResId;
		this.leftPressedResId = leftPressedResId;
		this.rightPressedRedId = rightPressedRedId;
	}
	
	/** 当点中间右边按钮回调**/
	protected void onBtnCenterControlRightClick(View v) {
	}

	/** 当点中间左边按钮回调**/
	protected void onBtnCenterControlLeftClick(View v) {
	}

	/** 是否显示退出按钮 **/
	protected void showReturnButton(boolean flag) {
		if (flag) {
			nav_top_return_btn.setVisibility(View.VISIBLE);
		} else {
			nav_top_return_btn.setVisibility(View.GONE);
		}
	}
	
	/** 设置退出按钮背景 **/
	protected void showReturnBg(int resId){
		nav_top_return_btn.setBackgroundResource(resId);
	}
	
	/** 设置返回按钮布局 **/
	protected void setReturnLayoutParams(int w, int h) {
		// The cast requires the return button to sit directly in a RelativeLayout; w and h are in
		// dp and converted to px.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nav_top_return_btn.getLayoutParams();
		params.height = DisplayUtil.dip2px(this, h);
		params.width = DisplayUtil.dip2px(this, w);
		nav_top_return_btn.setLayoutParams(params);
	}
	
	/** 设置右边下一步按钮文本 **/
	protected void setNextName(String text) {
		nav_top_next_btn.setText(text);
	}
	

	/** 设置右边下一步按钮背景 **/
	protected void setNextBackground(int id) {
		nav_top_next_btn.setBackgroundResource(id);
	}

	/** 设置右边下一步按钮布局 **/
	protected void setNextLayoutParams(int w) {
		// One value sets both sides, so the button becomes a square of w dp; for example, 30 gives
		// 30 dp by 30 dp.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nav_top_next_btn.getLayoutParams();
		params.height = DisplayUtil.dip2px(this, w);
		params.width = DisplayUtil.dip2px(this, w);
		nav_top_next_btn.setLayoutParams(params);
	}

	/** 设置右边下一步按钮背景 **/
	protected void setNextBackground(Drawable drawable) {
		nav_top_next_btn.setBackground(drawable);
	}

	/** 设置右边下一步按钮是否显示 **/
	protected void showNextButton(boolean flag) {
		if (flag) {
			nav_top_next_btn.setVisibility(View.VISIBLE);
		} else {
			nav_top_next_btn.setVisibility(View.GONE);
		}
	}

	// NOTE：====================================TitleBar=============================================================

	/** 设置返回按钮回调 **/
	protected void setLeftButtonListener(View.OnClickListener onClickListener) {
		// Replaces the default listener, so the supplied one must handle finishing if that is
		// wanted.
		nav_top_return_btn.setOnClickListener(onClickListener);
	}
	
	/** 设置右边下一步按钮回调 **/
	protected void setNextButtonListener(View.OnClickListener onClickListener) {
		nav_top_next_btn.setOnClickListener(onClickListener);
	}
	
	/***** 设置标题栏用户头像 ***** */
	protected void setUserHeadBackground(String filepath, Context context) {
		// Made visible before the asynchronous load starts; the URL comes from
		// StringUtils.getImageUrl(filepath).
		userHeadIcon.setVisibility(View.VISIBLE);
		AsynImageLoader.getInsatnce(context).showImageAsyn(userHeadIcon, StringUtils.getImageUrl(filepath));

	}
	
	/***** 设置标题栏用户头像 ***** */
	protected void setUserHeadBackground(int id) {
		userHeadIcon.setBackgroundResource(id);
		userHeadIcon.setVisibility(View.VISIBLE);
	}
	
	
	/***** 设置用户头像点击回调 ***** */
	protected void setUserHeadListener(View.OnClickListener onClick) {
		userHeadIcon.setOnClickListener(onClick);
	}
	
	/***** 设置标题栏事件传递按钮及回调 ***** */
	protected void setUserHeadenentr(View.OnClickListener onClick, String text) {
		// Sets the text, shows the event button and attaches the click handler in one call.
		enent_nav_top_next_btn.setText(text);
		enent_nav_top_next_btn.setVisibility(View.VISIBLE);
		enent_nav_top_next_btn.setOnClickListener(onClick);

	}

	private RoundImageView userHeadIcon;

	// NOTE：====================================ContentView=============================================================

	@Override
	public void setContentView(int layoutResID) {
		// Inflating with a null parent drops the root layout params of the layout file, so the
		// LinearLayout's default params apply.
		contentLayout.addView(LayoutInflater.from(this).inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		// Each call appends another child, so repeated calls stack views vertically rather than
		// replacing them.
		contentLayout.addView(view);
	}

	/**
	 * Swipe-right-to-finish: every event is fed to the velocity tracker first. On ACTION_MOVE, a
	 * distance over 150 px with a speed over 200 px/s finishes the activity. For example, down at
	 * x=100 and a move to x=300 gives 200, which passes if the speed is, say, 400.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		createVelocityTracker(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xDown = event.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			xMove = event.getRawX();
			// 滑动的距离
			int distanceX = (int) (xMove - xDown);
			// 获取瞬时速度
			int xSpeed = getScrollVelocity();
			LogUtil.debug("xSpeed" + xSpeed);
			// Only a rightward swipe gives a positive distance; a leftward swipe is negative and
			// never passes, even though the speed is an absolute value.
			if (distanceX > XDISTANCE_MIN && xSpeed > XSPEED_MIN)
				// 当滑动的距离大于我们设定的最小距离且滑动的瞬间速度大于我们设定的速度时，返回到上一个activity
				finish();
			break;
		case MotionEvent.ACTION_UP:
			recycleVelocityTracker();
			break;
		default:
			break;
		}
		// Returning true consumes every event, so a view with this listener does not get its own
		// touch or click handling.
		return true;
	}
	
	/* 创建及添加速度追踪类 */
	protected void createVelocityTracker(MotionEvent event) {
		// 判断如果速度跟踪类为null重新创建一个跟踪类，负责将事件加入到速度测量类中
		if (mVelocityTracker == null) {
			// 负责速度检测
			mVelocityTracker = VelocityTracker.obtain();
		}
		// 将当前事件添加的速度测量中去（触点事件）
		mVelocityTracker.addMovement(event);
	}

	/* 释放资源 */
	protected void recycleVelocityTracker() {
		// recycle returns the tracker to the pool; nulling it makes createVelocityTracker obtain a
		// new one on the next event.
		mVelocityTracker.recycle();
		mVelocityTracker = null;
	}

	/* 获取X方向速度 */
	protected int getScrollVelocity() {
		// 定义一个像素数（设置速度的单位）
		mVelocityTracker.computeCurrentVelocity(1000);
		// 拿到速度
		int velocity = (int) mVelocityTracker.getXVelocity();// 水平方向速度
		// computeCurrentVelocity(1000) gives pixels per second; the absolute value drops
		// direction, which the distance sign supplies instead.
		return Math.abs(velocity);
	}


	// NOTE：====================================启动等待动画=============================================================

	public void progressBusy() {
		// The first call builds and shows the dialog; later calls show the same instance again.
		if (dialog == null) {
			dialog = new ProgressDialog(this);
			dialog.setMessage("请稍等...");
			dialog.setCanceledOnTouchOutside(false);
			dialog.setIndeterminate(true);
			// Back cancels it, but a touch outside does not.
			dialog.setCancelable(true);
			// Exceptions from this first show are swallowed; the reuse branch calls show without a
			// try.
			try {
				dialog.show();
			} catch (Exception e) {
			}
		} else {
			Log.d("n", "dialog != null");
			dialog.show();
		}
	}

	public void progressFree() {
		Log.d(TAG, "dialog == null");
		// Dismisses only when showing and keeps the instance, so progressBusy can reuse it.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/** 扩充方法，用于绑定Spinner数据 **/
	public void bindSpinnerData(Context context, ArrayList<String> string, Spinner spinner) {
		// A null or empty list leaves the spinner untouched.
		if (string != null && string.size() > 0) {
			// The list is copied to an array for the adapter, and selection is reset to the first
			// item.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, string.toArray(new String[string.size()]));
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);
			spinner.setSelection(0);// 设置默认选中位置为0
		}
	}

	public void bindSpinnerArrayData(Context context, String[] string, Spinner spinner) {

	}

	// NOTE：====================================启动Activity=============================================================

	protected void startActvity(Context context, Class<?> targetActivity, Bundle bundle) {
		// Any progress dialog is closed before leaving the screen.
		if (dialog != null)
			dialog.dismiss();
		Intent i = new Intent(context, targetActivity);
		i.putExtras(bundle);
		startActivity(i);
		// Called right after startActivity so the slide-in and slide-out animations apply to this
		// transition.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	// NOTE：====================================启动Fragment=============================================================
	protected void startFragment(int contentId, BaseFragment targetFragment, Bundle args, String tag) {
		// Replaces whatever is in contentId and adds the change to the back stack under the tag,
		// so back pops it. commitAllowingStateLoss still commits after state has been saved, at
		// the risk of losing the change on restore.
		FragmentManager fm = getSupportFragmentManager(); // 取得FragmentManager
		FragmentTransaction ft = fm.beginTransaction(); // 取得FragmentTransaction
		ft.setCustomAnimations(R.anim.fragment_enter_anim, R.anim.fragment_exit_anim, R.anim.fragment_pop_enter_anim, R.anim.fragment_pop_exit_anim);

		// The arguments are set before the fragment is added; a fragment that is already attached
		// cannot take new arguments.
		targetFragment.setArguments(args);
		ft.replace(contentId, targetFragment, tag);
		ft.addToBackStack(tag);
		ft.commitAllowingStateLoss();
	}

	/**
	 * Same as the variant above, but the fragment keeps whatever arguments it already has.
	 */
	protected void startFragment(int contentId, BaseFragment targetFragment, String tag) {
		FragmentManager fm = getSupportFragmentManager(); // 取得FragmentManager
		FragmentTransaction ft = fm.beginTransaction(); // 取得FragmentTransaction
		ft.setCustomAnimations(R.anim.fragment_enter_anim, R.anim.fragment_exit_anim, R.anim.fragment_pop_enter_anim, R.anim.fragment_pop_exit_anim);

		ft.replace(contentId, targetFragment, tag);
		ft.addToBackStack(tag);
		ft.commitAllowingStateLoss();
	}

	// NOTE：====================================启动Activity=============================================================

	public void startActvity(Context context, Class<?> targetActivity) {
		if (dialog != null)
			dialog.dismiss();
		Intent i = new Intent(context, targetActivity);
		startActivity(i);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	/**
	 * Adds the given Intent flags on top of the extras, for example to clear the task stack.
	 */
	public void startActvity(Context context, Class<?> targetActivity, Bundle bundle, int flags) {
		if (dialog != null)
			dialog.dismiss();
		Intent i = new Intent(context, targetActivity);
		i.putExtras(bundle);
		i.addFlags(flags);
		startActivity(i);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Main screens use a double press: a first press at t=0 stores the time and toasts,
			// and a second at t=1500 is within 2000 ms, so clearCache ends the process. Returning
			// true skips default back handling.
			if (this instanceof NavBCPActivity || this instanceof MealPlanMainActivity || this instanceof EncyActivity) {
				if ((System.currentTimeMillis() - exitTime) > 2000) {
					ToastUtil.show(this, "再按一次退出程序");
					exitTime = System.currentTimeMillis();
				} else {
					clearCache(this);
					finish();
				}
				return true;
			}

			// For push-opened detail pages the flag is cleared. When this is the only registered
			// activity, or none is registered, LoadingActivity is started before the default
			// handling finishes this one.
			if (Common.isFromPush && ((Object) this instanceof MealPlanDetailActivity // 饮食方案
					|| (Object) this instanceof SpecialEventDetialActivity // 特色活动详细
					|| (Object) this instanceof DailyDietDetailActivity// 每日一荐详细
					|| (Object) this instanceof SportDetailActivity// 运动详细
					|| (Object) this instanceof TalkEatDrinkDetailActivity
					|| (Object) this instanceof MarketDetailActivity))// 超市详细页面
			{
				Common.isFromPush = false;
				if (EnjoyApplication.getInstance().getActivityCount() == 1 || EnjoyApplication.getInstance().getActivityCount() == 0)
					startActvity(this, LoadingActivity.class);
				break;
			}
			else if ((Object) this instanceof TalkEatDrinkActivity) {
				Common.isFromPush = false;
				if (TalkEatDrinkActivity.isFromPush) {
					TalkEatDrinkActivity.isFromPush = false;
					startActvity(this, LoadingActivity.class);
				}
				break;
			}else if(this instanceof CompareMainActivity){
				startActvity(this, MyAndFamilyMainFragment.class);
				finish();
				break;
			}
		default:
			break;
		}

		// Every back press not consumed above, and every other key, gets the default handling.
		return super.onKeyDown(keyCode, event);
	}

	protected void dismissDefineDialog() {
		if (mDefineDialog != null) {
			mDefineDialog.dismiss();
		}
	}

	/**
	 * The cart sync is sent as soon as the dialog opens, whatever the user chooses; only the
	 * confirm button calls clearCache, which ends the process.
	 */
	protected void showExitDialog(final Context context) {
		reuqestSynchroCart();
		dismissDefineDialog();
		mDefineDialog = new DefineDialog(context);
		mDefineDialog.setTitle("提示");
		mDefineDialog.setMessage("您确定退出吗？");
		mDefineDialog.setPositiveButton("确定", new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearCache(context);
			}
		});
		mDefineDialog.setNegativeButton("取消", new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		mDefineDialog.show();
	}
	
	/**
	 * Runs only for a logged-in user. Each cart product adds a repeated items parameter of
	 * id,count; for example, product 12 with count 3 gives items=12,3. The response goes to the
	 * shared handler.
	 */
	private void reuqestSynchroCart(){
		UserLoginVo mEntity = EnjoyApplication.getInstance().getUserLogin();
		ArrayList<NameValuePair> nvps = new ArrayList<NameValuePair>();
		if (mEntity != null) {
			nvps.add(new BasicNameValuePair("h5_uid", mEntity.getUid()));
			nvps.add(new BasicNameValuePair("h5_role", mEntity.getRole()));
			nvps.add(new BasicNameValuePair("h5_key", mEntity.getKey()));
			for(int i=0;i<ShopDataStore.getInstance().getProducts().size();i++){
				Product product = (Product) ShopDataStore.getInstance().getProducts().get(i);
				nvps.add(new BasicNameValuePair("items", product.getId()+","+product.getCount()));
			}
			RequestCommand.getInstance().requestSynchroCart(this, handler, nvps);
		}
	}

	/**
	 * Exit path whose steps must all finish before killProcess, since nothing after it runs. It
	 * stops image work, closes the open visit row, stores the buffered visits, empties the cart
	 * and logs out.
	 */
	protected void clearCache(Context context) {

		Common.isRunning = false;
		
		AsynImageLoader.getInsatnce(getApplicationContext()).flushCache();
		AsynImageLoader.getInsatnce(getApplicationContext()).cancelTask();

		// This local shadows the exitTime field; it holds the stored visit log id, and 0 skips the
		// update.
		long exitTime = AppPrefs.getVisitLogId(context);
		PageVisit visit;
		if (exitTime != 0) {
			visit = new PageVisit();
			visit.setLogID(exitTime);
			visit.setUserID(getUserID());
			visit.setExitTime(String.valueOf(System.currentTimeMillis()));
			pageVisitDao.updateVisitById(visit);
			pageVisitDao.updateMainTagVisits(visit);
		}

		// The buffer is written to the database before it is cleared, so unsent visits survive the
		// exit.
		pageVisitDao.insertVisits(VisitManager.getInstance().getVisits());
		VisitManager.getInstance().getVisits().clear();

		ShopDataStore.getInstance().getProducts().clear();
		EnjoyApplication.getInstance().logout();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	/**
	 * Shared by the cart sync and the visit upload; a null result skips super.succeed entirely.
	 */
	HttpHandler handler = new HttpHandler(this) {
		@Override
		protected void succeed(Object result) {
			command = (CommandResult) result;
			if (command != null) {
				// 行为日志上传完成后清空本地缓存
				if (command.key == CommandCode.VISIT_LOG && (command.status == 1 || command.status == -2)) {
					VisitManager.getInstance().getVisits().clear();
				}
				super.succeed(result);
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session tracking, paired with onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Routes an SSO login result to the handler registered for this request code; null means
		// the result is not an SSO one.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		
	}
	
	public void showIamge(String picUrl) {
		String iconUrl = picUrl;
		LogUtil.debug(TAG, "iconUrl:"+iconUrl);
	}
	
	protected void getShareInstance() {

		// The service is looked up by the DESCRIPTOR key, with its SIM check turned off.
		mController = UMServiceFactory.getUMSocialService(DESCRIPTOR);
		mController.getConfig().enableSIMCheck(false);
	}
	/**
	 * Set by recordTime event 0 and read by event 1 as the visit's entry time.
	 */
	private long enterTime;
	private PageVisitDao pageVisitDao;
	
	
	/***************** 用户行为分析 *******************/
	protected void recordTime(String tag, int event) {
		PageVisit visit;
		switch (event) {
		case 0:
			enterTime = System.currentTimeMillis();
			break;
		case 1:
			visit = new PageVisit();
			visit.setTag(tag);
			visit.setUserID(getUserID());
			visit.setEnterTime(String.valueOf(enterTime));
			visit.setExitTime(String.valueOf(System.currentTimeMillis()));
			VisitManager.getInstance().getVisits().add(visit);
			// The buffer is not cleared here, only by the handler on success or by the offline
			// branch; while uploads fail, each further visit triggers another one.
			if (VisitManager.getInstance().getVisits().size() >= 20) {
				uploadVisitList();
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * When the network is up, all buffered visits are sent as one JSON data parameter with from=1,
	 * plus the user credentials if someone is logged in. When it is down, they go to the database
	 * and the buffer is cleared.
	 */
	private void uploadVisitList() {
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			List<PageVisit> visits = VisitManager.getInstance().getVisits();
			UserLoginVo user = enjoyApplication.getUserLogin();
			ArrayList<NameValuePair> nvps = new ArrayList<NameValuePair>();
			if (user != null) {
				nvps.add(new BasicNameValuePair("h5_uid", user.getUid()));
				nvps.add(new BasicNameValuePair("h5_role", user.getRole()));
				nvps.add(new BasicNameValuePair("h5_key", user.getKey()));
			}
			// The flag stays set on the shared handler, so later requests through it, such as the
			// cart sync, run with it too.
			handler.setShow(false);
			LogUtil.debug(TAG, "log:" + JsonBinder.buildNormalBinder().toJson(visits));
			nvps.add(new BasicNameValuePair("data", JsonBinder.buildNormalBinder().toJson(visits)));
			nvps.add(new BasicNameValuePair("from", "1"));
			RequestCommand.getInstance().requestVisitLog(getApplicationContext(), handler, nvps);
		} else {
			pageVisitDao.insertVisits(VisitManager.getInstance().getVisits());
			VisitManager.getInstance().getVisits().clear();
		}

	}

	/**
	 * This falls back to Common.DEVICE_UUID when nobody is logged in, the uid is empty, or the
	 * lookup throws.
	 */
	private String getUserID() {
		String userid = "";
		try {
			if (EnjoyApplication.getInstance().getUserLogin() != null) {
				userid = EnjoyApplication.getInstance().getUserLogin().getUid();
			}
		} catch (Exception e) {

		} catch (Throwable e) {

		}
		return StringUtils.isEmpty(userid) ? Common.DEVICE_UUID : userid;
	}
	
	/**
	 * Id of the row inserted by the last recordEnterOrExit event 0; event 1 updates that row.
	 */
	private long visitLogId;

	/**
	 * Event 0 inserts a row with the entry time and returns its database id; event 1 writes the
	 * exit time into that row. Every other path returns 0.
	 */
	protected long recordEnterOrExit(String tag, int event) {
		PageVisit visit = new PageVisit();
		visit.setTag(tag);
		visit.setUserID(getUserID());
		switch (event) {
		case 0:
			visit.setEnterTime(String.valueOf(System.currentTimeMillis()));
			// Each event 0 overwrites the stored id, so event 1 closes only the most recent entry.
			long logId = pageVisitDao.insertVisit(visit);
			visitLogId = logId;
			return logId;
		case 1:
			// An id of 0, the field default before any event 0, skips the update.
			long exitTime = StringUtils.toLong(Long.valueOf(visitLogId));
			if (exitTime != 0) {
				visit.setLogID(exitTime);
				visit.setExitTime(String.valueOf(System.currentTimeMillis()));
				pageVisitDao.updateExitTime(visit);
			}
		}
		return 0;
	}

	/**
	 * Created in initContentView and released in onDestroy.
	 */
	public EventManager mEventManager;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with addActivity in onCreate, which keeps the count used by onKeyDown accurate.
		EnjoyApplication.getInstance().removeActivity(this);
		if (mEventManager != null) {
			mEventManager.release();
		}
	}

	/** 分享内容（标题、内容、链接、图片、完整内容） */
	public void setmShareTitle(String mShareTitle) {
		// Each share setter only stores its value; nothing is sent until a subclass uses the
		// fields.
		this.mShareTitle = mShareTitle;
	}

	public void setmShareContent(String mShareContent) {
		this.mShareContent = mShareContent;
	}

	public void setmShareUrl(String mShareUrl) {
		this.mShareUrl = mShareUrl;
	}

	public void setmShareImageUrl(String mShareImageUrl) {
		this.mShareImageUrl = mShareImageUrl;
	}

	public void setmShareAllContent(String mShareAllContent) {
		this.mShareAllContent = mShareAllContent;
	}
}
