/*
 * Returns -1 for a null or whitespace-only reply and 0 for anything else, without parsing it.
 */
package com.h5.diet.util;

/** 检查服务器应答：没有内容（超时、离线且无缓存）返回 -1，否则 0 */
public class ResponseChecker {

	public static int check(String json) {
		return json == null || json.trim().length() == 0 ? -1 : 0;
	}
}
