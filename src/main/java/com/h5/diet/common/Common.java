/*
 * Mutable static fields shared across the app. Only NAME, URL and ANSWER_LOTTERY get values here;
 * every other field starts as null or false until some code assigns it, and none is final, so any
 * caller can overwrite the set ones too.
 */
package com.h5.diet.common;

/** 全局运行时状态 */
public class Common {

	/** 设备标识，未登录时作为游客 id（gid）上传 */
	public static String DEVICE_UUID;
	/** 拍照头像的文件名后缀 */
	public static String imageTime;

	/** 意图参数名 */
	public static String NAME = "name";
	public static String URL = "url";

	public static String MEMORY_TOTAL;
	public static String MEMORY_NO_USE;
	public static boolean MEMORY_TOTAL_VALUE;
	public static String MRJS_ID;
	public static String BCP_ID;
	public static String TALK_EAT_ID;
	public static String SAVED_SETTING;

	/** 答题页返回抽奖的结果码 */
	public static int ANSWER_LOTTERY = 8801;

	public static boolean IS_LAUNCHED;
	public static boolean SHOW_HOME_AFTER_HELP;
	public static boolean an;
	public static boolean isFromPush;
	public static boolean isRunning;
	public static boolean noviceFromLaunch;
	public static boolean pressActive;
}
