/*
 * Rejects null and whitespace-only text, where trim strips only characters at or below the space
 * code point.
 */
package com.h5.diet.util;

/** 文本检查 */
public class TextChecker {

	/** 有非空白字符时为 true */
	public static boolean hasText(String text) {
		return text != null && text.trim().length() > 0;
	}
}
