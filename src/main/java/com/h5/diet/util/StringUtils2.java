package com.h5.diet.util;

import android.text.TextUtils;

/** 字符串判断 */
public class StringUtils2 {

	public static boolean isEmpty(CharSequence text) {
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
		return password != null && password.matches("[A-Za-z0-9]{6,20}");
	}

	/** 应答的 responseContent 为空即成功 */
	public static boolean isSuccess(String responseContent) {
		return isEmpty(responseContent);
	}
}
