/*
 * Reads and writes named values in one private SharedPreferences file. Every getter opens the file
 * afresh, and every setter commits its edit synchronously before returning. Missing strings come
 * back as "", not null, so callers check length or emptiness. Several public methods are aliases
 * for one another, so saveAccount and saveUserName or markLogin and its three alias names write
 * the same key.
 */
package com.h5.diet.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/** 本地保存的用户与应用设置（SharedPreferences） */
public class AppPrefs {

	private static final String FILE = "h5_diet_prefs";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	private static String get(Context context, String key) {
		// Absent keys give "" rather than null.
		return prefs(context).getString(key, "");
	}

	private static void put(Context context, String key, String value) {
		// commit writes synchronously and returns a success flag, which is not checked here.
		prefs(context).edit().putString(key, value).commit();
	}

	public static String getDeviceUuid(Context context) {
		return get(context, "device_uuid");
	}

	public static void saveDeviceUuid(Context context, String uuid) {
		put(context, "device_uuid", uuid);
	}

	/** 登录账号 */
	public static String getUserName(Context context) {
		return get(context, "user_name");
	}

	public static void saveUserName(Context context, String name) {
		put(context, "user_name", name);
	}

	public static void saveAccount(Context context, String account) {
		saveUserName(context, account);
	}

	public static String getUserPassword(Context context) {
		return get(context, "user_password");
	}

	public static void savePassword(Context context, String password) {
		put(context, "user_password", password);
	}

	/** 登录凭证：uid、role、key，三者齐全时才返回 */
	public static List<String> getUserKeys(Context context) {
		List<String> keys = new ArrayList<String>();
		String uid = get(context, "h5_uid");
		// Only uid is checked: with a stored uid the list has three entries even if role or key is
		// "", and with no uid it is empty.
		if (uid.length() > 0) {
			keys.add(uid);
			keys.add(get(context, "h5_role"));
			keys.add(get(context, "h5_key"));
		}
		return keys;
	}

	public static void saveUser(Context context, String uid, String role, String key) {
		// All three keys go in one edit, so they are written together.
		prefs(context).edit().putString("h5_uid", uid).putString("h5_role", role).putString("h5_key", key).commit();
	}

	public static void saveLoginInfo(Context context, String uid, String role, String key) {
		saveUser(context, uid, role, key);
	}

	public static void saveUserId(Context context, String uid) {
		put(context, "h5_uid", uid);
	}

	public static void saveUserKey(Context context, String key) {
		put(context, "h5_key", key);
	}

	/** 退出登录：清除账号、密码与登录状态 */
	public static void clearUser(Context context) {
		// Device id, version name, prompt date, visit log id and the guide flag survive logout;
		// only account, password and login keys are removed.
		prefs(context).edit().remove("user_name").remove("user_password").remove("h5_uid").remove("h5_role")
				.remove("h5_key").putBoolean("logged_in", false).commit();
	}

	public static void markLogin(Context context) {
		prefs(context).edit().putBoolean("logged_in", true).commit();
	}

	public static void markLoggedIn(Context context) {
		markLogin(context);
	}

	public static void saveLoginState(Context context) {
		markLogin(context);
	}

	public static void setLoggedIn(Context context) {
		markLogin(context);
	}

	public static String getVersionName(Context context) {
		return get(context, "version_name");
	}

	public static void saveVersionName(Context context, String versionName) {
		put(context, "version_name", versionName);
	}

	/** 可选更新提示的日期，一天只提示一次 */
	public static String getUpdatePromptDate(Context context) {
		return get(context, "update_prompt_date");
	}

	public static void saveUpdatePromptDate(Context context, String date) {
		put(context, "update_prompt_date", date);
	}

	/** 本次启动"进入应用"访问记录的数据库 id */
	public static long getVisitLogId(Context context) {
		// Returns 0 when no visit record id has been saved.
		return prefs(context).getLong("visit_log_id", 0);
	}

	public static void saveEnterExitRecord(Context context, long logId) {
		prefs(context).edit().putLong("visit_log_id", logId).commit();
	}

	/** 膳食计划引导层是否待显示 */
	public static boolean isPromptPending(Context context) {
		// Defaults to true, so the guide counts as pending until setPromptPending(false) is
		// stored.
		return prefs(context).getBoolean("prompt_pending", true);
	}

	public static void setPromptPending(Context context, boolean pending) {
		prefs(context).edit().putBoolean("prompt_pending", pending).commit();
	}

	public static String getMrjsId(Context context) {
		return get(context, "mrjs_id");
	}

	public static String getBcpId(Context context) {
		return get(context, "bcp_id");
	}

	public static String getTalkEatId(Context context) {
		return get(context, "talk_eat_id");
	}

	public static String getSavedSetting(Context context) {
		return get(context, "saved_setting");
	}
}
