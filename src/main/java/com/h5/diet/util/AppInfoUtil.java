/*
 * Static helpers for an Android app. They read device and package facts such as screen size,
 * version name, IMEI, network state and manifest meta-data. They adjust the current activity's
 * window: full screen, title bar, orientation, soft keyboard and page transitions. They also
 * convert units, manage launcher shortcuts and handle small string and array tasks such as MD5 hex
 * and sorted intersection. Most methods stand alone; fitImageToView builds on getScreenSize, and
 * the full-screen helpers build on removeTitleBar. Because removeTitleBar requests a window
 * feature, those full-screen helpers must run before the activity's setContentView.
 */
package com.h5.diet.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.h5.diet.R;
import com.h5.diet.activity.welcome.LoadingActivity;
import com.h5.diet.application.EnjoyApplication;

import java.io.DataOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 应用信息工具
 */
public final class AppInfoUtil {

	private static String tag = "ActivityUtil";

	/**
	 * Starts su, writes the command and then exit to its standard input, and waits for the shell
	 * to end. Any exception while starting or writing returns false. The exit value from waitFor
	 * is not read, so true means the commands were delivered and su terminated, not that the
	 * command itself succeeded.
	 */
	public static boolean runAsRoot(String command) {
		Process process = null;
		DataOutputStream os = null;
		try {
			process = Runtime.getRuntime().exec("su");
			os = new DataOutputStream(process.getOutputStream());
			// The trailing newline makes the shell run the line, and the exit line that follows
			// ends su so that waitFor can return.
			os.writeBytes(command + "\n");
			os.writeBytes("exit\n");
			os.flush();
			process.waitFor();
		} catch (Exception e) {
			LogUtil.debug("*** DEBUG ***", "ROOT REE" + e.getMessage());
			return false;
		} finally {
			try {
				if (os != null) {
					os.close();
				}
				process.destroy();
			} catch (Exception e) {
			}
		}
		LogUtil.debug("*** DEBUG ***", "Root SUC ");
		return true;
	}

	/**
	 * Parses a RAM size string by its unit suffix and reports whether it is under half a gigabyte;
	 * the thresholds 0.5 GB, 512 MB and 512 * 1024 KB are the same amount. For example "1.5 GB"
	 * strips to 1.5, which is not below 0.5, giving false, while "256 MB" gives true. An empty
	 * string or one without GB, MB or KB gives false. A number part that BigDecimal cannot parse
	 * throws NumberFormatException. Units are checked in the order GB, MB, KB, and only the first
	 * one found is stripped.
	 */
	public static boolean isLowMemory(String ram) {
		boolean flag = false;
		if (!StringUtils.isEmpty(ram)) {
			if (ram.contains("GB")) {
				// new BigDecimal(0.5) is exact because 0.5 is a power of two in binary, so this
				// comparison has no rounding error.
				BigDecimal baseRAM = new BigDecimal(0.5);
				BigDecimal currentRAM = new BigDecimal(ram.replace("GB", "")
						.trim());
				flag = currentRAM.compareTo(baseRAM) < 0 ? true : false;
			} else if (ram.contains("MB")) {
				BigDecimal baseRAM = new BigDecimal(512);
				BigDecimal currentRAM = new BigDecimal(ram.replace("MB", "")
						.trim());
				flag = currentRAM.compareTo(baseRAM) < 0 ? true : false;
			} else if (ram.contains("KB")) {
				BigDecimal baseRAM = new BigDecimal(512 * 1024);
				BigDecimal currentRAM = new BigDecimal(ram.replace("KB", "")
						.trim());
				flag = currentRAM.compareTo(baseRAM) < 0 ? true : false;
			}
		}
		return flag;
	}

	/**
	 * Returns an array containing the width and height of the display.
	 * 
	 * @return An array containing the width and height of the display
	 */
	public static int[] getScreenSize() {
		DisplayMetrics metrics = new DisplayMetrics();

		// The fresh DisplayMetrics is replaced by the application's metrics, so the size comes
		// from application resources and needs no activity.
		Resources resource = EnjoyApplication.getInstance().getResources();
		metrics = resource.getDisplayMetrics();

		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}

	/**
	 * Works out the target size for showing bm in view: the width is always screen width divided
	 * by scale, and the height follows the bitmap's aspect ratio. Example: a 1080 px screen, scale
	 * 2 and a 200 x 400 bitmap give width 540 and height 400 / 200 * 540 = 1080. It also sets the
	 * view's scale type as a side effect.
	 */
	public static float[] fitImageToView(Bitmap bm, ImageView view, float scale) {
		int viewWidth = AppInfoUtil.getScreenSize()[0];
		// Without a bitmap there is no aspect ratio, so a square of the target width is returned.
		if (bm == null) {
			float width = viewWidth / scale;
			float height = width;
			view.setScaleType(ScaleType.FIT_XY);
			return new float[] { width, height };
		} else {
			float bmWidth = bm.getWidth();
			float bmHeight = bm.getHeight();
			// A bitmap more than ten times taller than it is wide is shown unscaled and centred
			// instead of stretched to fill the view.
			if (bmHeight > bmWidth * 10) {
				view.setScaleType(ScaleType.CENTER);
			} else {
				view.setScaleType(ScaleType.FIT_XY);
			}
			float width2 = viewWidth / scale;
			float height2 = bmHeight / bmWidth * width2;
			return new float[] { width2, height2 };
		}
	}

	/**
	 * 返回应用的版本名称
	 * 
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context context) {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packInfo;
		String version = null;
		// Returns null when the package lookup throws NameNotFoundException.
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(),
					0);
			version = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * 打开url
	 * 
	 * @param context
	 * @param url
	 */
	public static void openUrl(Context context, String url) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.setData(Uri.parse(url));
		// startActivity throws ActivityNotFoundException when no installed app can view this uri.
		context.startActivity(intent);
	}

	/**
	 * 设置全屏
	 * 
	 * @param activity
	 * @param enabled
	 */
	public static void setFullScreen(Activity activity, boolean enabled) {
		// The title is removed before the flags change, so this must be called before the
		// activity's setContentView.
		removeTitleBar(activity);
		Window window = activity.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		if (enabled) {
			// Enabling adds FLAG_FULLSCREEN through the attributes and FLAG_LAYOUT_NO_LIMITS so
			// the window may extend past the screen edges. Disabling clears both bits and leaves
			// all other flags untouched.
			params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			window.setAttributes(params);
			window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else {
			params.flags &= (~(WindowManager.LayoutParams.FLAG_FULLSCREEN));
			window.setAttributes(params);
			window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}

	/**
	 * 启用全屏
	 * 
	 * @param activity
	 */
	public static void enableFullScreen(Activity activity) {
		setFullScreen(activity, true);
	}

	/**
	 * get status bar height
	 * 
	 * @param activity
	 * @return
	 */
	public static int getStatusBarHeight(Activity activity) {
		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int x = 0;
		int statusBarHeight = 0;
		// Reads the internal status_bar_height resource id by reflection and converts it to pixels
		// with the activity's resources. Any failure along the way is printed, and 0 is returned.
		try {
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = activity.getResources()
					.getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}

	/**
	 * 禁用标题栏
	 * 
	 * @param activity
	 */
	public static void removeTitleBar(Activity activity) {
		// requestWindowFeature()必须放在setContentView()之前
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * 固定竖屏
	 * 
	 * @param activity
	 */
	public static void lockPortrait(Activity activity) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * 固定横屏
	 * 
	 * @param activity
	 */
	public static void lockLandscape(Activity activity) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	/**
	 * 设置键盘总不弹出
	 * 
	 * @param activity
	 */
	public static void setSoftInputAlwaysHidden(Activity activity) {
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * 隐藏输入键盘
	 * 
	 * @param context
	 * @param view
	 */
	public static void hideSoftInput(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

	}

	/**
	 * 设置键盘调整大小
	 * 
	 * @param activity
	 */
	public static void setSoftInputAdjustResize(Activity activity) {
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * dp converter to pixel
	 * 
	 * @param context
	 *            Activity
	 * @param dp
	 * @return
	 */
	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel: at density
		// 3, 10.2 dp gives 30.6 + 0.5 = 31.1, cast to 31. Negative values are rounded toward zero
		// instead.
		float scaleDensity = context.getResources().getDisplayMetrics().density;
		int pixel = (int) (dp * scaleDensity + 0.5f);
		return pixel;
	}

	/**
	 * pixel converter to dp
	 * 
	 * @param context
	 *            Activity
	 * @param px
	 * @return
	 */
	public static int pxToDp(Context context, float px) {
		// Uses the same rounding as dpToPx in reverse: 100 px at density 3 is 33.33 + 0.5, cast to
		// 33.
		float scaleDensity = context.getResources().getDisplayMetrics().density;
		int dp = (int) (px / scaleDensity + 0.5f);
		return dp;
	}

	@SuppressLint("NewApi")
	public static void overridePageTransition(Activity activity, boolean isEnd) {
		// isEnd selects the pair of close animations, and otherwise the pair of open animations is
		// used. Android applies the override only when it is called right after startActivity or
		// finish.
		if (android.os.Build.VERSION.SDK_INT >= 4) {
			if (isEnd) {
				activity.overridePendingTransition(R.anim.activity_close_enter,
						R.anim.activity_close_exit);

			} else {
				activity.overridePendingTransition(R.anim.activity_open_enter,
						R.anim.activity_open_exit);
			}
		}
	}

	public static boolean hasLauncherShortcut(Context context) {

		// Queries the launcher2 favorites content provider for rows whose title equals the app
		// name and returns true if at least one exists. A null cursor, as when no such provider is
		// present, counts as no shortcut.
		final String settingsAction = "com.android.launcher2.settings";

		final String[] PROJECTION = new String[] { "title", "iconResource", };

		final String SELECTION = "title=?";

		final Uri CONTENT_URI = Uri.parse("content://" + settingsAction
				+ "/favorites?notify=true");

		Cursor c = context
				.getContentResolver()
				.query(CONTENT_URI, PROJECTION, SELECTION,
						new String[] { context.getString(R.string.app_name) },
						null);

		if (c != null && c.getCount() > 0) {
			return true;
		} else {
			return false;
		}
	}

	public static void addLauncherShortcut(Context context) {
		// Broadcasts the launcher INSTALL_SHORTCUT action named after the app, carrying the app
		// icon and an intent that opens LoadingActivity as a launcher entry. The duplicate extra
		// set to false asks the launcher not to add a second shortcut with the same name.
		Intent shortcutIntent = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
				context.getString(R.string.app_name));
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(context,
						R.drawable.ic_launcher));
		shortcutIntent.putExtra("duplicate", false);
		Intent targetIntent = new Intent(Intent.ACTION_MAIN);
		targetIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		targetIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		targetIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		targetIntent.setClass(context, LoadingActivity.class);
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, targetIntent);
		context.sendBroadcast(shortcutIntent);
	}

	/**
	 * 按比例抽取数值
	 * 
	 * @return
	 */
	public static int proportionalValue(int screenWidth, int oldWidth,
			int oldValue) {
		// Scales oldValue from a design width to screenWidth, multiplying first so integer
		// division loses less. For example screenWidth 1080, oldWidth 720 and oldValue 100 give
		// 108000 / 720 = 150. oldWidth 0 throws ArithmeticException, and large products can
		// overflow int.
		return (screenWidth * oldValue) / oldWidth;
	}

	/**
	 * 获取屏幕的宽高像素
	 * 
	 * @param activity
	 * @return
	 */
	public static int[] getDisplaySize(Activity activity) {
		// Unlike getScreenSize, this reads the metrics from the activity's default display.
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}

	/**
	 * MD5加码。32位
	 * 
	 * @param inStr
	 * @return
	 */
	public static String md5(String inStr) {
		// Returns the input unchanged when it is null or empty, when MD5 is unavailable, or when
		// encoding fails. Otherwise it hashes the UTF-8 bytes into 32 lowercase hex digits.
		MessageDigest md5 = null;
		if (inStr == null || inStr.equals(""))
			return inStr;

		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			return inStr;
		}
		try {
			byte[] md5Bytes = md5.digest(inStr.getBytes("UTF8"));
			StringBuffer hexValue = new StringBuffer();
			for (int i = 0; i < md5Bytes.length; i++) {
				// Masking with 0xff turns a signed byte into 0..255, and values below 16 get a
				// leading zero so each byte is always two digits: byte 0x0a becomes "0a", not "a".
				int val = ((int) md5Bytes[i]) & 0xff;
				if (val < 16) {
					hexValue.append("0");
				}
				hexValue.append(Integer.toHexString(val));
			}
			return hexValue.toString();
		} catch (Exception e) {
			return inStr;
		}

	}

	/**
	 * 获取手机IMEI
	 * 
	 * @param context
	 * @return 手机IMEI
	 */
	public static String getImei(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Both the logged IMEI and the returned one come from getDeviceId, which needs the phone
		// state permission.
		LogUtil.info("IMEI", telephonyManager.getDeviceId());
		return telephonyManager.getDeviceId();
	}

	/**
	 * 检查网络连接
	 * 
	 * @param 上下文信息
	 * @return
	 */
	public static boolean isNetworkConnected(Context context) {
		// Returns true only when an active network exists and is both isConnected and in state
		// CONNECTED. A missing ConnectivityManager or no active network gives false.
		ConnectivityManager conMan = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMan != null) {
			NetworkInfo info = conMan.getActiveNetworkInfo();
			if (info != null && info.isConnected()
					&& info.getState() == NetworkInfo.State.CONNECTED) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 安装apk
	 * 
	 * @param context
	 * @param file
	 */
	public static void installApk(Context context, File file) {
		Intent intent = new Intent();
		// FLAG_ACTIVITY_NEW_TASK lets the installer start from a non-activity context such as a
		// service or the application.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	public static String bytesToHex(byte[] bytes) {
		StringBuffer md5str = new StringBuffer();
		// 把数组每一字节换成16进制连成字符串
		int digital;
		// Each byte becomes two uppercase hex digits: a negative byte is moved into 0..255 by
		// adding 256, so -1 becomes 255 and then "FF". Values below 16 get a leading zero, and an
		// empty array gives an empty string.
		for (int i = 0; i < bytes.length; i++) {
			digital = bytes[i];

			if (digital < 0) {
				digital += 256;
			}
			if (digital < 16) {
				md5str.append("0");
			}
			md5str.append(Integer.toHexString(digital));
		}
		return md5str.toString().toUpperCase();
	}

	/**
	 * 计算数值反复除以4直到不大于30所需的层级数
	 * 
	 * @param count
	 * @return 层级数
	 */
	public static int log4Level(int count) {
		// Counts the levels recursively: 500 gives 1 + f(125), 125 gives 1 + f(31), 31 gives 1 +
		// f(7), and 7 is at most 30, so the result is 4. Any count up to 30, including zero or a
		// negative count, returns 1.
		return (count > 30) ? 1 + log4Level((int) ((count / 4))) : 1;
	}

	/**
	 * 获取数组的交集
	 * 
	 * @param arr1
	 * @param arr2
	 * @return
	 */
	public static List<String> intersectArrays(String[] arr1, String[] arr2) {
		List<String> list = null;
		if (arr1 != null && arr2 != null) {
			// Both arrays are sorted in place, so callers see their own arrays reordered. The
			// merge then walks them with two indexes and advances the one pointing at the smaller
			// string.
			Arrays.sort(arr1);
			Arrays.sort(arr2);
			list = new ArrayList<String>();
			// A match advances both indexes, so duplicates pair up one to one: {"a","a"} and {"a"}
			// give ["a"], while {"a","a"} and {"a","a"} give ["a","a"]. The method returns null if
			// either array is null, and an empty list if nothing matches.
			for (int i = 0, j = 0; i < arr1.length && j < arr2.length;) {
				if (arr1[i].compareTo(arr2[j]) == 0) {
					if (arr1[i].equals(arr2[j])) {
						list.add(arr1[i]);
						++i;
						++j;
					}
				} else if (arr1[i].compareTo(arr2[j]) < 0) {
					++i;
				} else
					++j;
			}
		}
		return list;
	}

	/**
	 * 获取当天的起始毫秒值
	 * 
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static long getTodayStartMillis() {
		// Formatting now as yyyy-MM-dd and parsing it back drops the time of day, which gives
		// local midnight in the default time zone as epoch milliseconds. If parsing fails, 0 is
		// returned.
		Date dNow = new Date();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String dateStr = simpleDateFormat.format(dNow);
		Date date;
		long startTime = 0;
		try {
			date = simpleDateFormat.parse(dateStr);
			startTime = date.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return startTime;
	}

	/**
	 * Converts one string into another.
	 */
	public interface Converter {
		public String convert(String data);
	}

	/**
	 * Starts as null, and this class never sets it.
	 */
	public static Converter converter;

	/**
	 * 查找缓存中的视图组件<br/>
	 * 使用键值对的方式存入缓存。key: viewId, value: view
	 * 
	 * @param parent
	 * @param viewId
	 * @return
	 */
	public static <T extends View> T findViewByIdCached(View parent, int viewId) {
		// The cache lives in parent's tag as a SparseArray keyed by view id, so the parent's tag
		// must be unused or already this cache; otherwise the cast throws ClassCastException. A
		// lookup that finds no view stores null, which reads as a miss, so that search is repeated
		// on the next call.
		SparseArray<View> cachedViews = (SparseArray<View>) parent.getTag();
		if (cachedViews == null) {
			cachedViews = new SparseArray<View>();
			parent.setTag(cachedViews);
		}
		View ret = cachedViews.get(viewId);
		if (ret == null) {
			ret = parent.findViewById(viewId);
			cachedViews.put(viewId, ret);
		}
		return (T) ret;
	}

	public static boolean isAppInForeground(Context context) {
		boolean isAppRunning = false;
		try {
			ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			// Only the top task is fetched, and the app counts as in the foreground when that
			// task's top activity belongs to this package. Any exception, such as an empty task
			// list, returns false.
			ActivityManager.RunningTaskInfo info = am.getRunningTasks(1).get(0);
			String topActivityName = info.topActivity.getPackageName();
			if (!TextUtils.isEmpty(topActivityName)
					&& topActivityName.equals(context.getPackageName())) {
				isAppRunning = true;
			}
		} catch (Exception e) {
			// 忽略异常，按不在前台处理
		}
		return isAppRunning;
	}

	/**
	 * 获取设备信息
	 * 
	 * @param context
	 * @return
	 */
	public static String getDeviceInfo(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Without a TelephonyManager an empty string is returned. Otherwise each field is
		// concatenated even when null, in which case it appears as the text null.
		if (tm == null) {
			return "";
		}
		String IMEI = tm.getDeviceId();
		String IESI = tm.getSubscriberId();
		String model = Build.MODEL;
		String brand = Build.BRAND;
		String number = tm.getLine1Number();
		return "IMEI：" + IMEI + "，IESI：" + IESI + "，model：" + model + "，brand："
				+ brand + "，number:" + number;
	}

	@SuppressLint("NewApi")
	public static boolean hasNoHardwareKeys(Context context) {
		// Returns true only when the device has neither a permanent menu key nor a hardware back
		// key.
		boolean hasMenu = ViewConfiguration.get(context).hasPermanentMenuKey();
		boolean hasBackKey = KeyCharacterMap
				.deviceHasKey(KeyEvent.KEYCODE_BACK);
		return !(hasMenu || hasBackKey);
	}

	public static int getNavigationBarHeight(Activity activity) {
		Resources resources = activity.getResources();
		int resourceId = resources.getIdentifier("navigation_bar_height",
				"dimen", "android");
		int height = resources.getDimensionPixelSize(resourceId);
		return height;
	}

	public static String getMetaDataString(Context context, String name) {
		String data = null;
		// Returns null when context is null, name is empty, the package lookup fails or the
		// manifest has no meta-data. A key whose value is not a string also gives null from
		// Bundle.getString.
		if (context != null && !TextUtils.isEmpty(name)) {
			try {
				PackageManager packageManager = context.getPackageManager();
				if (packageManager != null) {
					ApplicationInfo info = packageManager
							.getApplicationInfo(context.getPackageName(),
									PackageManager.GET_META_DATA);
					if (info != null && info.metaData != null) {
						data = info.metaData.getString(name);
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return data;
	}
}
