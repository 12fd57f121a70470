/*
 * Formats the current time and checks text shapes for email addresses and mobile numbers, plus
 * whether a timestamp falls on today's date.
 */
package com.h5.diet.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** 日期与格式校验 */
public class DateUtil {

	public static final String DAY_PATTERN = "yyyy-MM-dd";

	public static String formatNow(String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
	}

	public static boolean isEmail(String text) {
		return text != null && text.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	/** 11 位手机号 */
	public static boolean isMobile(String text) {
		// Exactly eleven digits beginning with 1, such as 13812345678; spaces or a leading +86
		// fail.
		return text != null && text.matches("1\\d{10}");
	}

	public static boolean isValidPhone(String text) {
		return isMobile(text);
	}

	/** 时间（yyyy-MM-dd 开头）是否为本机的今天 */
	public static boolean isToday(String time) {
		// Compares by text prefix against today's yyyy-MM-dd in the device time zone, so any
		// string starting with that date matches.
		return time != null && time.startsWith(formatNow(DAY_PATTERN));
	}
}
