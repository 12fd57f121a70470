/*
 * Process-wide store for state that several screens read and write: the logged-in user and detail
 * record, home data, selected province, bottom navigation page, bracelet settings and the pending
 * order. A static instance is set in onCreate, so getInstance returns null before the application
 * has been created. Several getter and setter pairs are aliases that forward to the same field, so
 * the two names always read and write one value. The Volley image loader and the stored bracelet
 * address are built or read only on first use and then kept for the rest of the process.
 */
package com.h5.diet.application;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.model.entity.NavHomeInfo;
import com.h5.diet.model.entity.ProvinceEntity;
import com.h5.diet.model.info.BaseOrder;
import com.h5.diet.model.info.NewHomeInfo;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用对象：保存登录用户、首页数据、已打开的页面和手环状态
 */
public class EnjoyApplication extends Application {

	private static final String WX_APP_ID = "YOUR_WEIXIN_APP_ID";
	private static final String WX_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";

	private static EnjoyApplication instance;

	/**
	 * Registry of open activities; addActivity skips duplicates, so each activity appears once.
	 */
	private final List<Activity> activities = new ArrayList<Activity>();
	private UserLoginVo userLogin;
	private UserDetailInfoVo userDetail;
	private NavHomeInfo navHomeInfo;
	private NewHomeInfo newHomeInfo;
	private ProvinceEntity province;
	private NavBottomActivity navBottomActivity;
	private String bluetoothAddress;
	private String sessionKey;
	private boolean braceletBound;
	private boolean autoSync;
	private boolean autoConnect;
	private boolean exitFlag;
	private int tabIndex;
	private int secondaryIndex;
	private ImageLoader imageLoader;
	private BaseOrder baseOrder;

	public static EnjoyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public void addActivity(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public int getActivityCount() {
		return activities.size();
	}

	public List<Activity> getActivities() {
		// Returns the live list, not a copy, so changes made through it change the registry.
		return activities;
	}

	public UserLoginVo getUserLogin() {
		return userLogin;
	}

	public UserLoginVo getLoginUser() {
		return getUserLogin();
	}

	public UserLoginVo getUserLoginVo() {
		return getUserLogin();
	}

	public void setUserLogin(UserLoginVo userLogin) {
		this.userLogin = userLogin;
	}

	public void setUserLoginVo(UserLoginVo userLogin) {
		setUserLogin(userLogin);
	}

	public boolean isLogin() {
		// Login depends only on userLogin being non-null; userDetail may still be missing.
		return userLogin != null;
	}

	public UserDetailInfoVo getUserDetail() {
		return userDetail;
	}

	public UserDetailInfoVo getUserDetailInfo() {
		return getUserDetail();
	}

	public void setUserDetail(UserDetailInfoVo userDetail) {
		this.userDetail = userDetail;
	}

	public void setUserDetailInfo(UserDetailInfoVo userDetail) {
		setUserDetail(userDetail);
	}

	public NavHomeInfo getNavHomeInfo() {
		return navHomeInfo;
	}

	public void setNavHomeInfo(NavHomeInfo navHomeInfo) {
		this.navHomeInfo = navHomeInfo;
	}

	public void setNewHomeInfo(NewHomeInfo newHomeInfo) {
		this.newHomeInfo = newHomeInfo;
	}

	public ProvinceEntity getProvince() {
		return province;
	}

	public void setProvince(ProvinceEntity province) {
		this.province = province;
	}

	public NavBottomActivity getNavBottomActivity() {
		return navBottomActivity;
	}

	public void setCurrentActivity(NavBottomActivity activity) {
		this.navBottomActivity = activity;
	}

	/** 绑定的手环地址；本次运行没有设置时取绑定时保存的 bracelet/addressname */
	public String getBluetoothAddress() {
		if (bluetoothAddress == null) {
			// Falls back to the bracelet preferences file; if no address was saved, the field
			// stays null and the file is read again on the next call.
			bluetoothAddress = getSharedPreferences("bracelet", MODE_PRIVATE).getString("addressname", null);
		}
		return bluetoothAddress;
	}

	public void setBluetoothAddress(String bluetoothAddress) {
		this.bluetoothAddress = bluetoothAddress;
	}

	public boolean isBraceletBound() {
		return braceletBound;
	}

	public void setBraceletBound(boolean braceletBound) {
		this.braceletBound = braceletBound;
	}

	/** 登录页"记住用户"选项 */
	public boolean isAutoSync() {
		return autoSync;
	}

	public void setAutoSync(boolean autoSync) {
		this.autoSync = autoSync;
	}

	public boolean isAutoConnect() {
		return autoConnect;
	}

	public void setAutoConnect(boolean autoConnect) {
		this.autoConnect = autoConnect;
	}

	/** 最近一次上传成功的头像地址 */
	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public void setExitFlag(boolean exitFlag) {
		this.exitFlag = exitFlag;
	}

	public void setTabIndex(int tabIndex) {
		this.tabIndex = tabIndex;
	}

	public void setSecondaryIndex(int secondaryIndex) {
		this.secondaryIndex = secondaryIndex;
	}

	/** 正在支付的订单 */
	public void setBaseOrder(BaseOrder baseOrder) {
		this.baseOrder = baseOrder;
	}

	public ImageLoader getImageLoader() {
		if (imageLoader == null) {
			// Created once with its own request queue; later callers share the same loader and
			// cache.
			imageLoader = new ImageLoader(Volley.newRequestQueue(this), new ImageLoader.ImageCache() {
				// No sizeOf override, so the limit is 20 bitmaps, whatever their size.
				private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

				@Override
				public Bitmap getBitmap(String url) {
					return cache.get(url);
				}

				@Override
				public void putBitmap(String url, Bitmap bitmap) {
					cache.put(url, bitmap);
				}
			});
		}
		return imageLoader;
	}

	/** QQ 登录不需要额外注册 */
	public void initQqSso(Activity activity) {
	}

	public UMWXHandler initWxSso(Activity activity) {
		// Returns a new handler on every call; nothing is kept here.
		return new UMWXHandler(activity, WX_APP_ID, WX_APP_SECRET);
	}

	/** 退出登录：清空内存中的用户数据 */
	public void logout() {
		// Only these four fields are cleared; home data, province, bracelet address and flags, and
		// the order stay until overwritten.
		userLogin = null;
		userDetail = null;
		sessionKey = null;
		braceletBound = false;
	}
}
