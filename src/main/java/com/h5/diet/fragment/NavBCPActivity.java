/*
 * Runs the home screen: a ViewPager whose two pages are the home fragment and the flash-sale
 * FragmentJZQ, switched through a radio-group listener, plus a header showing either the user's
 * avatar or a login button and the current solar term. onCreate reads the stored login and home
 * info from the application, registers LoginInfoCallback for the "refresh_login_state" event, then
 * builds the views. The login dialog is created on the first tap of the login button and reused
 * after that.
 */
package com.h5.diet.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseFragmentActivity;
import com.h5.diet.activity.nav.NavHomeActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.model.entity.NavHomeInfo;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtils;
import com.h5.diet.view.Banner;
import com.h5.diet.view.FilletAngleImageView;
import com.h5.diet.view.popwindow.homedialog.LoginDialog;
import com.h5.diet.view.ui.NoTouchViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class NavBCPActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener,View.OnClickListener{

	/**
	 * Page indices into fragmentList and the pager; the order of the adds in initView must match
	 * them.
	 */
	private static final int FRAGMENT_BCP = 0;
	private static final int FRAGMENT_JZQ = 1;
	
	private EnjoyApplication mApplication;
	private RadioGroup mRadioGroup;
	private RadioButton rbBtnBCP;
	private RadioButton rbBtnJZQ;
	private NoTouchViewPager mViewPager;
	private Banner mBanner;

	private FragmentJZQ fragmentJzq;

	private List<BaseFragment> fragmentList;

	private UserLoginVo loginVo;

	private UserDetailInfoVo userDetail;
	
	private FilletAngleImageView view_logined;

	private TextView btnLogin;
	
	private int currentFragment = -1;
	
	private NavHomeInfo homeInfo;
	private TextView btnJieqiInfo;
	
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_bcp_main_layout);
		
		mApplication = (EnjoyApplication)getApplication();
		mEventManager.register("refresh_login_state", new LoginInfoCallback(this));
		
		loginVo = mApplication.getUserLogin();
		homeInfo = mApplication.getNavHomeInfo();
		// userDetail is read only for a logged-in user; loadLoginInfo reads both values again.
		if(loginVo!= null){//已经登录
			userDetail = mApplication.getUserDetail();
		}
		context = getApplicationContext();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	
	private void initView() {
		showTitle(false);
		// Built before the adapters, since getItem and getCount read this list directly.
		fragmentList = new ArrayList<BaseFragment>();
		fragmentList.add(new NavHomeActivity());
		fragmentList.add(new FragmentJZQ());
		
		mRadioGroup = (RadioGroup) findViewById(R.id.bcp_main_rgroup);
		rbBtnBCP = (RadioButton)findViewById(R.id.bcp_rgbtn_bcp);
		rbBtnJZQ = (RadioButton) findViewById(R.id.bcp_rgbtn_jzq);
		mViewPager = (NoTouchViewPager)findViewById(R.id.bcp_main_viewpager);
		mViewPager.setOnPageChangeListener(this);
		FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(adapter);
		mViewPager.setCurrentItem(0,true);
		mRadioGroup.setOnCheckedChangeListener(new BcpTabCheckListener(this));//tab切换
		// This second adapter replaces the one set above and is the one the pager keeps; page 0 is
		// selected again without animation.
		mViewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager()));
		mViewPager.setCurrentItem(FRAGMENT_BCP);
		mViewPager.setOnPageChangeListener(this);
		view_logined = (FilletAngleImageView) findViewById(R.id.iv_home_logined);//已登录
		btnLogin = (TextView) findViewById(R.id.btn_login);//未登录
		//初始化登录信息
		loadLoginInfo();
		//初始化节气信息
		btnJieqiInfo = (TextView) findViewById(R.id.btn_jieqi_info);
		if(homeInfo != null){
			// Example: term T and day 5 give the text T第5天; with no home info the button keeps its
			// layout text.
			btnJieqiInfo.setText(new StringBuilder().append(StringUtils.safeString(homeInfo.getCurrentTerm()))
					.append("第").append(homeInfo.getDayofsolar()).append("天").toString());
		}
	}
private LoginDialog loginDialog;
private void initLoginDialog(){
	loginDialog = new LoginDialog(this, mApplication,true);
}
	/**
	 * Reads the login afresh from the application on each call, so it can run again after the
	 * login state changes.
	 */
	final void loadLoginInfo() {
		loginVo = mApplication.getUserLogin();

		if (loginVo != null) {// 有用户信息，已经登陆
			userDetail = mApplication.getUserDetail();
			if (userDetail != null) {
				// The avatar loads from its URL through the application's shared image loader;
				// with no detail a default image is used.
				view_logined.setImageUrl(StringUtils.safeString(userDetail.getAvatar()), EnjoyApplication.getInstance().getImageLoader());
			} else {
				view_logined.setImageResource(R.drawable.default_image);
			}
			btnLogin.setVisibility(View.GONE);
			view_logined.setVisibility(View.VISIBLE);
		} else {
			btnLogin.setVisibility(View.VISIBLE);
	
			view_logined.setVisibility(View.GONE);
			
			// The click listener is attached only in the logged-out branch, so only the login
			// button responds.
			btnLogin.setOnClickListener(this);
		}
	}
	
	private void initData() {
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

	/**
	 * Pages come straight from fragmentList by index, so positions 0 and 1 match FRAGMENT_BCP and
	 * FRAGMENT_JZQ.
	 */
	class FragmentListAdapter extends FragmentPagerAdapter {

		public FragmentListAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			return fragmentList.get(arg0);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}
	}

	/**
	 * code is a page index, 0 for home and 1 for the flash-sale tab; the switch is animated.
	 */
	final void changeView(int code) {
		mViewPager.setCurrentItem(code, true);
	}
	public void goneOnScreen(){
		// Ends the analytics page "navHomePage" and records the "home" time with 1.
		MobclickAgent.onPageEnd("navHomePage");
		recordTime("home", 1);
	}
	public void invisibleOnScreen(){
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login://未登录
			// Login is checked again on the application, since it may have changed after the
			// button was shown; the dialog is built on first use and then reused.
			if(EnjoyApplication.getInstance().getUserLogin() == null){
				if(loginDialog == null){
					initLoginDialog();
				}
				loginDialog.show();
			}
			break;
		}
	}
}
