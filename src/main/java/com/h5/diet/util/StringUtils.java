/*
 * Gathers null-tolerant string helpers: most converters are other names for nullToEmpty, toInt or
 * getImageUrl, and the checks wrap TextUtils or regular expressions. Image paths are joined to
 * Prefs.imageHost, whose value decides the final address.
 */
package com.h5.diet.util;

import android.text.TextUtils;

import com.h5.diet.common.Prefs;

import java.net.URLEncoder;

/** 字符串工具：各种取值都不返回 null */
public class StringUtils {

	/** null 变为 ""，其余取 toString */
	public static String nullToEmpty(Object value) {
		// Any object becomes text through its toString, so numbers and builders come out as their
		// usual text.
		return value == null ? "" : value.toString();
	}

	public static String asString(Object value) {
		return nullToEmpty(value);
	}

	public static String safeString(Object value) {
		return nullToEmpty(value);
	}

	public static String toSafeString(Object value) {
		return nullToEmpty(value);
	}

	public static String valueOf(Object value) {
		return nullToEmpty(value);
	}

	public static String getString(Object value) {
		return nullToEmpty(value);
	}

	public static String getValue(Object value) {
		return nullToEmpty(value);
	}

	public static String getGuestId(Object value) {
		return nullToEmpty(value);
	}

	public static String toFileName(Object value) {
		return nullToEmpty(value);
	}

	public static String format(Object value) {
		return nullToEmpty(value);
	}

	public static String formatMessage(Object value) {
		return nullToEmpty(value);
	}

	public static String parseMessage(Object value) {
		return nullToEmpty(value);
	}

	/** URL 编码（UTF-8） */
	public static String encode(Object value) {
		try {
			// Spaces become + and non-ASCII characters become percent-encoded UTF-8 bytes, for
			// example a b gives a+b.
			return URLEncoder.encode(nullToEmpty(value), "UTF-8");
		} catch (Exception e) {
			return nullToEmpty(value);
		}
	}

	/** 相对路径补全为服务器图片地址，完整地址原样返回 */
	public static String getImageUrl(Object path) {
		String url = nullToEmpty(path);
		// Empty text and full http or https addresses are returned as they are.
		if (url.length() == 0 || url.startsWith("http://") || url.startsWith("https://")) {
			return url;
		}
		// One leading slash is dropped before joining, so /img/a.png and img/a.png give the same
		// address.
		return Prefs.imageHost + (url.startsWith("/") ? url.substring(1) : url);
	}

	public static String formatUrl(Object path) {
		return getImageUrl(path);
	}

	public static String toImageUrl(Object path) {
		return getImageUrl(path);
	}

	public static String getFullImageUrl(Object path) {
		return getImageUrl(path);
	}

	public static String buildImageUrl(Object path) {
		return getImageUrl(path);
	}

	/** 数量，空值为 "0" */
	public static String formatCount(Object value) {
		// Goes through toInt, so 3.9 shows as 3 and text that is not a number as 0.
		return String.valueOf(toInt(value));
	}

	/** 时、分文字转为选择轮的位置（即数值），如 "07" -> 7；空或不能转换时为 0 */
	public static int formatTimeValue(String value) {
		return toInt(value);
	}

	/** 转为整数，不能转换时为 0 */
	public static int toInt(Object value) {
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			// Parsing as double first lets 7.0 and 07 both give 7; the cast truncates toward zero,
			// so -2.7 gives -2, and values beyond the int range are clamped to its limits.
			return (int) Double.parseDouble(nullToEmpty(value).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static int parseInt(Object value) {
		return toInt(value);
	}

	public static long toLong(Object value) {
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		try {
			// Unlike toInt, decimal text such as 5.0 fails here and gives 0.
			return Long.parseLong(nullToEmpty(value).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static boolean isEmpty(CharSequence text) {
		// True for null or zero length; a string of spaces counts as not empty, unlike isBlank.
		return TextUtils.isEmpty(text);
	}

	public static boolean isNotEmpty(CharSequence text) {
		return !isEmpty(text);
	}

	public static boolean isBlank(CharSequence text) {
		return text == null || text.toString().trim().length() == 0;
	}

	/** 密码：6-20 位字母或数字 */
	public static boolean isValidPassword(String password) {
		// Exactly 6 to 20 ASCII letters or digits; any symbol, space or non-ASCII letter fails.
		return password != null && password.matches("[A-Za-z0-9]{6,20}");
	}

	/** 应答的 responseContent 为空即成功 */
	public static boolean isSuccess(String responseContent) {
		// Null or an empty string counts as success; any text, even spaces, counts as failure.
		return isEmpty(responseContent);
	}
}
