/*
 * Routes messages to the Android log under a fixed tag or a given one; most methods write at debug
 * level, info writes at info level and error at error level.
 */
package com.h5.diet.util;

import android.util.Log;

/** 调试日志 */
public class LogUtil {

	private static final String TAG = "h5diet";

	public static void log(String tag, String msg) {
		// String.valueOf turns a null message into the text null, so logging it does not fail.
		Log.d(tag, String.valueOf(msg));
	}

	public static void log(String msg) {
		log(TAG, msg);
	}

	public static void debug(String msg) {
		log(TAG, msg);
	}

	public static void debug(String tag, String msg) {
		log(tag, msg);
	}

	public static void debugTag(String tag, String msg) {
		log(tag, msg);
	}

	public static void d(String msg) {
		log(TAG, msg);
	}

	public static void d(String tag, String msg) {
		log(tag, msg);
	}

	public static void b(String msg) {
		log(TAG, msg);
	}

	public static void b(String tag, String msg) {
		log(tag, msg);
	}

	public static void print(String msg) {
		log(TAG, msg);
	}

	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
