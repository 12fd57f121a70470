/*
 * Runs the launch screen. It fixes a persistent device UUID and fills the global Constant and
 * Common fields with device, screen and version data. It then posts one of three loading
 * runnables, chosen by network type, after a 500 ms delay. Every request method sends its response
 * to the shared httpHandler, so login, home page, update and visit log results all arrive in one
 * place. autoLogin falls back from stored keys, to a stored name and password, to a guest home
 * request. The update checks end either in a dialog or in enterHome, which opens the guide once
 * per new version name and otherwise the home tab screen.
 */
package com.h5.diet.activity.welcome;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.Common;
import com.h5.diet.common.CommandResult;
import com.h5.diet.common.Constant;
import com.h5.diet.dao.PageVisitDao;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.PageVisit;
import com.h5.diet.model.info.UpdateAppInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.unpack.JsonBinder;
import com.h5.diet.util.AppInfoUtil;
import com.h5.diet.util.DateUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.NetworkUtil;
import com.h5.diet.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 程序入口类，应用启动首先进入的界面。该页面存在的意义有两个：
 * 
 * 1.设置变量值；
 * 
 * 2.对访问进行统计。
 * 
 */
public class LoadingActivity extends BaseActivity {
	private final String logTag = this.getClass().getSimpleName();

	/** 全局环境 */
	EnjoyApplication app;
	/** 访问记录DB操作对象 */
	PageVisitDao visitLogger;
	/** 访问记录 */
	List<PageVisit> pageVisits;
	/** 当前Activity */
	Context context;
	/** 通用处理返回数据 */
	CommandResult commonHelper;
	/** 记录用户名 */
	String userName;
	/** 记录用户名密码 */
	String userPassword;
	/** 记录网络状态 */
	int networkType;
	/** LOADING与服务器交互时回调方法 */
	HttpHandler httpHandler = new LoadingResultHandler(this, this);

	/**
	 * Order matters here: the device UUID and device info are set before the loading runnable is
	 * posted. Because that runnable waits 500 ms on the main thread, it runs only after this
	 * method has also purged unfinished visits and issued the visit log request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The UUID is generated once and persisted, so every later launch sends the same value,
		// for example as the gid of a guest home page request.
		if(StringUtils.isEmpty(AppPrefs.getDeviceUuid(LoadingActivity.this))) {
			Common.DEVICE_UUID = UUID.randomUUID().toString();
			AppPrefs.saveDeviceUuid(LoadingActivity.this, Common.DEVICE_UUID);
		} else {
			Common.DEVICE_UUID = AppPrefs.getDeviceUuid(LoadingActivity.this);
		}
		EnjoyApplication.getInstance().addActivity(this);
		this.setContentView(R.layout.activity_loading);

		context = this;
		this.app = (EnjoyApplication) getApplication();
		Common.IS_LAUNCHED = true;
		
		this.initUmengAnalytics();

		this.app.setExitFlag(false);

		this.showTitle(false);

		// Must run before the update checks and enterHome, which read the Constant.VERSION_CODE
		// and Constant.VERSION_NAME values filled here.
		this.initDeviceInfo();

		SharedPreferences preferences = getSharedPreferences("SHARE_APP_TAG",
				Context.MODE_PRIVATE);

		// A first run loads like every launch, so home finds its data; enterHome then opens the
		// guide once for the new version name, and the guide opens home.
		// commit() writes synchronously, so the flag is stored before the loading work below
		// starts.
		preferences.edit().putBoolean("FIRST", false).commit();

		// 服务器资源加载
		this.startDelayedNavigation();

		visitLogger = new PageVisitDao(this);// 初始化DB操作对象
		// Purging unfinished records first leaves only completed visits for uploadVisitLog to
		// query and send.
		visitLogger.deleteUnfinishedVisits(); // 删除未完成的访问记录
		AppPrefs.saveEnterExitRecord(LoadingActivity.this, recordEnterOrExit(
				"appEnterExit", 0));// 记录进入应用
		this.uploadVisitLog();
	}

	private void initUmengAnalytics() {
		// 友盟分析
		MobclickAgent.updateOnlineConfig(context);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.setDebugMode(true);// 打开log日志
	}

	/**
	 * 加载首页数据，如没有key，uid，角色，则发送gid
	 */
	final void loadThreeHomePage() {
		// A logged-in user is identified by uid, role and key; without one, the request carries
		// the device UUID passed through StringUtils.encode as gid instead.
		UserLoginVo user = this.app.getUserLogin();
		List<NameValuePair> postData = new ArrayList<NameValuePair>();
		if (user != null) {
			postData.add(new BasicNameValuePair("h5_uid", user.getUid()));
			postData.add(new BasicNameValuePair("h5_role", user.getRole()));
			postData.add(new BasicNameValuePair("h5_key", user.getKey()));
		} else {
			postData.add(new BasicNameValuePair("gid", StringUtils.encode(Common.DEVICE_UUID)));
		}
		postData.add(new BasicNameValuePair("androidIos", "1"));
		// add 友盟
		postData.add(new BasicNameValuePair("channel", AppInfoUtil.getMetaDataString(
				this, "UMENG_CHANNEL")));
		// add 手环
		if (app.isBraceletBound()) {
			// The uuid parameter is added only when a bracelet is bound, and it carries that
			// bracelet's Bluetooth address.
			postData.add(new BasicNameValuePair("uuid", app.getBluetoothAddress()));
		}
		// The request methods turn off the shared handler's show flag just before sending; nothing
		// in this class sets it back to true.
		this.httpHandler.setShow(false);
		RequestCommand.getInstance().requesThreeHomePage(context, httpHandler,
				postData);
	}

	/**
	 * 加载首页三种场景独有的活动
	 */
	private void loadHomePage() {

		UserLoginVo user = this.app.getUserLogin();
		List<NameValuePair> postData = new ArrayList<NameValuePair>();

		if (user != null) {
			postData.add(new BasicNameValuePair("h5_uid", user.getUid()));
			postData.add(new BasicNameValuePair("h5_role", user.getRole()));
			postData.add(new BasicNameValuePair("h5_key", user.getKey()));
		}
		// Caches the three stored ids in Common and sends the same ids; concatenating with the
		// empty string turns each value into text, so an id of 5 goes out as "5".
		Common.MRJS_ID = AppPrefs.getMrjsId(context);
		Common.BCP_ID = AppPrefs.getBcpId(context);
		Common.TALK_EAT_ID = AppPrefs.getTalkEatId(context);
		postData.add(new BasicNameValuePair("mrjsid", "" + AppPrefs.getMrjsId(context)));
		postData.add(new BasicNameValuePair("bcpid", "" + AppPrefs.getBcpId(context)));
		postData.add(new BasicNameValuePair("talkeatid", "" + AppPrefs.getTalkEatId(context)));
		this.httpHandler.setShow(false);
		RequestCommand.getInstance()
				.requestHomePage(context, httpHandler, postData);
	}

	/**
	 * 检查版本是否需要更新
	 */
	final void checkUpdate() {
		this.httpHandler.setShow(false);
		RequestCommand.getInstance().requestUpdateApp(context,
				this.httpHandler);
	}

	/**
	 * 自动登录：有保存的uid、角色、key时直接获取用户信息，否则用保存的用户名密码登录
	 */
	final void autoLogin() {
		userName = AppPrefs.getUserName(LoadingActivity.this);
		userPassword = AppPrefs.getUserPassword(LoadingActivity.this);
		List<String> keys = AppPrefs
				.getUserKeys(LoadingActivity.this);

		// Exactly three stored keys are read by position as uid, role and key. For example, ["12",
		// "1", "abc"] builds a user and skips the password login, while any other count falls
		// through to the name and password check.
		if (keys != null && keys.size() == 3) {
			UserLoginVo user = new UserLoginVo();
			user.setUid(keys.get(0));
			user.setRole(keys.get(1));
			user.setKey(keys.get(2));

			this.app.setUserLogin(user);

			// 自动登录成功
			this.loadUserDetail();
		} else if (!StringUtils.isEmpty(userName)
				&& !StringUtils.isEmpty(userPassword)) {
			// 调用自动登录接口
			List<NameValuePair> postData = new ArrayList<NameValuePair>();
			postData.add(new BasicNameValuePair("user", userName));
			postData.add(new BasicNameValuePair("pwd", userPassword));
			this.httpHandler.setShow(false);// 自动登录时不显示dialog
			RequestCommand.getInstance().requestUserLogin(context,
					this.httpHandler, postData);
		} else {
			// With neither stored keys nor a complete name and password, the launch continues as a
			// guest by requesting the home page data directly.
			this.loadThreeHomePage();
		}
	}

	/**
	 * 根据用户的uid,key等信息获取用户信息，用于自动登录时
	 */
	final void loadUserDetail() {
		// On the autoLogin path the stored keys were just put into the application, so user is set
		// there; if no user is set, the request goes out without credentials.
		UserLoginVo user = this.app.getUserLogin();
		List<NameValuePair> postData = new ArrayList<NameValuePair>();
		if (user != null) {
			postData.add(new BasicNameValuePair("h5_uid", user.getUid()));
			postData.add(new BasicNameValuePair("h5_role", user.getRole()));
			postData.add(new BasicNameValuePair("h5_key", user.getKey()));
		}
		this.httpHandler.setShow(false);// 自动登录时不显示dialog
		RequestCommand.getInstance().requestUserDetailInfo(context,
				this.httpHandler, postData);
	}

	private void uploadVisitLog() {
		// The list is serialized to JSON twice: once for the debug log and once for the data
		// parameter.
		pageVisits = visitLogger.queryCompletedVisits();
		UserLoginVo user = this.app.getUserLogin();// 获取user

		List<NameValuePair> postData = new ArrayList<NameValuePair>();
		if (user != null) {
			postData.add(new BasicNameValuePair("h5_uid", user.getUid()));
			postData.add(new BasicNameValuePair("h5_role", user.getRole()));
			postData.add(new BasicNameValuePair("h5_key", user.getKey()));
		}
		this.httpHandler.setShow(false);
		LogUtil.debug(logTag,
				"log:"
						+ JsonBinder.buildNormalBinder().toJson(pageVisits));
		postData.add(new BasicNameValuePair("data", JsonBinder
				.buildNormalBinder().toJson(pageVisits)));
		postData.add(new BasicNameValuePair("os", "1"));
		RequestCommand.getInstance().requestVisitLog(context, httpHandler,
				postData);
	}

	/**
	 * 请求购物车搜索
	 */
	private void loadCartSearch() {

		UserLoginVo user = this.app.getUserLogin();// 获取user
		List<NameValuePair> postData = new ArrayList<NameValuePair>();
		if (user != null) {
			postData.add(new BasicNameValuePair("h5_uid", user.getUid()));
			postData.add(new BasicNameValuePair("h5_role", user.getRole()));
			postData.add(new BasicNameValuePair("h5_key", user.getKey()));
		}
		// Unlike the other request methods, this one leaves the handler's show flag untouched.
		RequestCommand.getInstance().requestCartSearch(context, httpHandler,
				postData);
	}

	/** 百度应用升级 */
	final void checkBaiduUpdate(AppUpdateInfo baiduInfo,
			com.baidu.autoupdatesdk.b baiduListener, UpdateAppInfo info) {
		// Entering home is the default; only showing a dialog clears this flag, which leaves the
		// next step to that dialog's listeners.
		boolean isEnterHome = true;// 状态为是时,跳首页,否则不跳首页
		// Both arguments are required: the compared value and the download URL are taken from
		// baiduInfo, and the forced flag is taken from info. With either one null, the method
		// simply enters home.
		if (baiduInfo != null && info != null) {

			double currentVsersion = Constant.VERSION_CODE;
			double newVsersion = baiduInfo.d();// 接口返回的最新版本

			LogUtil.debug(logTag,
					"currentVersion.compareTo(newVsersion):"
							+ new BigDecimal(currentVsersion)
									.compareTo(new BigDecimal(newVsersion)));
			// A newer version with isforced 0 is optional and prompted at most once a day, by
			// comparing the stored prompt date with today's date string. Example: current 12, new
			// 13, last prompt yesterday, so today's date is saved, the dialog is shown and home is
			// not entered; a second launch the same day goes straight home.
			if (new BigDecimal(currentVsersion).compareTo(new BigDecimal(
					newVsersion)) < 0
					&& StringUtils.toInt(info.getIsforced()) == 0) {// 判断版本号的大小

				// 每天提示一次
				if (!TextUtils.isEmpty(AppPrefs.getUpdatePromptDate(this.app))
						&& AppPrefs.getUpdatePromptDate(this.app)
								.equals(DateUtil.formatNow(DateUtil.DAY_PATTERN))) {
					enterHome();
					return;// 直接跳转
				} else {
					// The date is saved before the dialog appears, so dismissing the dialog still
					// counts as today's prompt.
					AppPrefs.saveUpdatePromptDate(this.app,
							DateUtil.formatNow(DateUtil.DAY_PATTERN));
					// 获取下载APK地址
					String updateUrl = baiduInfo.e();
					UpdateDownloadContinueListener updateListener = new UpdateDownloadContinueListener(
							LoadingActivity.this, updateUrl);
					DismissContinueListener dismissClickListener = new DismissContinueListener(
							LoadingActivity.this);
					dismissDefineDialog();
					// 弹出对话框展示弹出框
					showDefineDialog(this, "提示", "有新版本，马上更新",
							updateListener, dismissClickListener);
					isEnterHome = false;
				}

			} else if (new BigDecimal(currentVsersion).compareTo(new BigDecimal(
					newVsersion)) < 0
					&& StringUtils.toInt(info.getIsforced()) == 1) {// 强制更新

				// A forced update (isforced 1) shows a two-button dialog and does not enter home
				// from here. Any other isforced value, or a version that is not newer, falls
				// through to enterHome below.
				String updateUrl = baiduInfo.e();
				UpdateDownloadExitListener updateExitListener = new UpdateDownloadExitListener(
						LoadingActivity.this, updateUrl);
				DismissExitListener dismissExitListener = new DismissExitListener(
						LoadingActivity.this);
				dismissDefineDialog();
				showDefineDialog(this, "",
						"亲爱的用户，由于您使用的“别吃胖”版本太旧，将不能继续使用，请更新最新版本“别吃胖”，我们将为您带来更多实用功能。", "马上更新",
						"关闭", updateExitListener, dismissExitListener);
				isEnterHome = false;// 不跳转首页
			}
		}

		if (isEnterHome) {
			enterHome();
		}
	}

	/** 下载、更新 */
	protected void checkAppUpdate(UpdateAppInfo info) {
		boolean isEnterHome = true;// 状态为是时,跳首页,否则不跳首页
		if (info != null) {

			// Same decision as checkBaiduUpdate, but the version and the download URL both come
			// from info, and the dialogs use the Later and Quit listener variants.
			double currentVsersion = Constant.VERSION_CODE;
			double newVsersion = info.getVersion();

			LogUtil.debug(logTag,
					"currentVersion.compareTo(newVsersion):"
							+ new BigDecimal(currentVsersion)
									.compareTo(new BigDecimal(newVsersion)));
			// compareTo below zero means the installed version code is lower than the offered one;
			// for example, 12 against 13 gives -1.
			if (new BigDecimal(currentVsersion).compareTo(new BigDecimal(
					newVsersion)) < 0
					&& StringUtils.toInt(info.getIsforced()) == 0) {// 判断版本号的大小

				// 每天提示一次
				if (!TextUtils.isEmpty(AppPrefs.getUpdatePromptDate(this.app))
						&& AppPrefs.getUpdatePromptDate(this.app)
								.equals(DateUtil.formatNow(DateUtil.DAY_PATTERN))) {
					enterHome();
					return;// 直接跳转
				} else {
					AppPrefs.saveUpdatePromptDate(this.app,
							DateUtil.formatNow(DateUtil.DAY_PATTERN));
					String updateUrl = info.getUpdateUrl();
					UpdateDownloadLaterListener updateListener = new UpdateDownloadLaterListener(
							LoadingActivity.this, updateUrl);
					DismissLaterListener dismissClickListener = new DismissLaterListener(
							LoadingActivity.this);
					dismissDefineDialog();
					// 弹出对话框展示弹出框
					showDefineDialog(this, "提示", "有新版本，马上更新",
							updateListener, dismissClickListener);
					isEnterHome = false;
				}

			} else if (new BigDecimal(currentVsersion).compareTo(new BigDecimal(
					newVsersion)) < 0
					&& StringUtils.toInt(info.getIsforced()) == 1) {// 强制更新

				String updateUrl = info.getUpdateUrl();
				UpdateDownloadQuitListener updateExitListener = new UpdateDownloadQuitListener(
						LoadingActivity.this, updateUrl);
				DismissQuitListener dismissExitListener = new DismissQuitListener(
						LoadingActivity.this);
				dismissDefineDialog();
				showDefineDialog(this, "",
						"亲爱的用户，由于您使用的“别吃胖”版本太旧，将不能继续使用，请更新最新版本“别吃胖”，我们将为您带来更多实用功能。", "马上更新",
						"关闭", updateExitListener, dismissExitListener);
				isEnterHome = false;// 不跳转首页
			}
		}

		if (isEnterHome) {
			enterHome();
		}
	}

	/**
	 * 判断网络，加载资源，完毕后跳转
	 */
	private void startDelayedNavigation() {
		// Picks one of three runnables by the network type value (-1, 0, or anything else). Each
		// is posted on the decor view with a 500 ms delay, so it runs on the main thread after
		// onCreate returns.
		networkType = NetworkUtil.getNetworkType(context);

		if (networkType == -1) {
			getWindow()
					.getDecorView()
					.postDelayed(
							new LoadTaskRunnable(
									LoadingActivity.this),
							500L);
		} else if (networkType == 0) {
			getWindow()
					.getDecorView()
					.postDelayed(
							new SecondLoadTaskRunnable(
									LoadingActivity.this),
							500L);
		} else {
			getWindow()
					.getDecorView()
					.postDelayed(
							new ThirdLoadTaskRunnable(
									LoadingActivity.this),
							500L);
		}
	}

	/**
	 * 根据版本号选择进入首页还是新手帮助界面
	 */
	final void enterHome() {
		LogUtil.info("version=="
				+ AppPrefs.getVersionName(context));
		// The stored version name differs once the version name changes (for example stored 2.0
		// against current 2.1), so the guide appears once per version name. Saving the new name
		// before starting the guide keeps the next launch on the direct path.
		if (Constant.VERSION_NAME.equals(AppPrefs
				.getVersionName(context))) {// 版本未变时直接进入首页
			this.startActvity(context, NavBottomActivity.class,
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			finish();
		} else { // 一个版本只显示一次新手帮助
			// Tells the guide to open the home screen when the user leaves it, instead of just
			// closing.
			Common.SHOW_HOME_AFTER_HELP = true;
			AppPrefs.saveVersionName(context, Constant.VERSION_NAME);
			this.startActvity(context, NoviceHelpActivity.class);
			finish();
		}
	}

	/**
	 * 获取设备基本信息
	 */
	private void initDeviceInfo() {
		Constant.DEVICE_MODEL = android.os.Build.MODEL; // 设备型号
		Constant.DEVICE_MANUFACTURER = android.os.Build.MANUFACTURER; // 设备厂商
		this.detectCarrier();

		// 获取默认的显示对象
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// 屏幕分辨率
		Constant.SCREEN_WIDTH = dm.widthPixels;
		Constant.SCREEN_HEIGHT = dm.heightPixels;
		// 屏幕密度
		Constant.SCREEN_DENSITY = dm.density;

		LogUtil.debug(logTag,
				"Constant.SCREEN_WIDTH:" + Constant.SCREEN_WIDTH
						+ ",Constant.SCREEN_HEIGHT:" + Constant.SCREEN_HEIGHT
						+ ",Constant.SCREEN_DENSITY:" + Constant.SCREEN_DENSITY);

		// Version code and name come from the installed package; if the lookup fails, the Constant
		// fields keep their previous values and later version checks use those.
		PackageManager manager = context.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			Constant.VERSION_CODE = info.versionCode;
			Constant.VERSION_NAME = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Common.SAVED_SETTING = AppPrefs.getSavedSetting(getApplicationContext());
	}

	/**
	 * 根据SIM卡运营商设置运营商类型
	 */
	private void detectCarrier() {
		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// getSimOperator returns the operator code of the SIM. Only the four codes below set a
		// type; any other value leaves SIM_OPERATOR_TYPE unchanged.
		String IMSI = telephonyManager.getSimOperator();

		if (IMSI != null) {
			if (IMSI.equals("46000") || IMSI.equals("46002")) {
				Constant.SIM_OPERATOR_TYPE = 0;

			} else if (IMSI.equals("46001")) {
				Constant.SIM_OPERATOR_TYPE = 1;

			} else if (IMSI.equals("46003")) {
				Constant.SIM_OPERATOR_TYPE = 2;
			}
		}
	}

	/**
	 * 获取内存信息
	 */
	@SuppressWarnings("unused")
	private void readMemoryInfo() {

		ActivityManager activityMgr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		activityMgr.getMemoryInfo(memInfo);// 得到当前可用内存

		String availMemory = Formatter.formatFileSize(
				this.getBaseContext(), memInfo.availMem);// 字符类型转换

		// Stays 0 if reading or parsing fails, since every exception in the block below is
		// swallowed.
		long MEMORY_TOTAL = 0;

		// 读取内存信息。
		BufferedReader reader = null;
		try {
			FileReader fr = new FileReader("/proc/meminfo");
			reader = new BufferedReader(fr, 8192);
			// Only the first line is kept; the loop just reads through the rest of the file.
			String line = reader.readLine();
			while (reader.readLine() != null) {
			}
			String[] tmpArr = line.split("//s+");
			if (tmpArr != null && tmpArr.length > 1) {
				MEMORY_TOTAL = Integer.valueOf(tmpArr[1]) * 1024;// 获得系统总内存，单位是KB，乘以1024转换为Byte
			} else {
				// Fallback parse of a line such as "MemTotal: 2048000 kB": stripping the label and
				// the unit leaves 2048000, and multiplying by 1024 gives 2097152000 bytes.
				line = line.replaceAll("MemTotal:", "").replaceAll("kB", "")
						.trim();
				MEMORY_TOTAL = StringUtils.toInt(line) * 1024L;
			}
		} catch (Exception e) {
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		Common.MEMORY_TOTAL = Formatter.formatFileSize(
				this.getBaseContext(), MEMORY_TOTAL);
		Common.MEMORY_NO_USE = availMemory;

		LogUtil.debug(logTag,
				"MEMORY_TOTAL:" + Common.MEMORY_TOTAL + "---MEMORY_NO_USE:"
						+ Common.MEMORY_NO_USE);

		// The low-memory verdict is derived from the formatted total string, not from the byte
		// count.
		Common.MEMORY_TOTAL_VALUE = AppInfoUtil.isLowMemory(Common.MEMORY_TOTAL);
	}

	@Override
	protected void onStart() {
		super.onStart();
		System.out.println("UMENG_CHANNEL:" + AppInfoUtil.getMetaDataString(
				this, "UMENG_CHANNEL"));
	}
}
