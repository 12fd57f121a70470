/*
 * Sends a message to the debug log under the fixed tag DebugLogger.
 */
package com.h5.diet.util;

/** 调试日志 */
public class DebugLogger {

	public static void log(String msg) {
		LogUtil.log("DebugLogger", msg);
	}
}
