/*
 * Computes the MD5 digest of a string and renders it as lowercase hex, two characters per byte, so
 * the result is 32 characters.
 */
package com.h5.diet.http;

import java.security.MessageDigest;

public class MD5Util {
	private static final String[] hexDigits = { "0", "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

	/**
	 * 将byte数组转换成String类型的十六进制形式
	 * 
	 * @param b
	 *            byte[]
	 * @return String
	 */
	private static String byteArrayToHexString(byte b[]) {
		StringBuffer resultSb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			resultSb.append(byteToHexString(b[i]));
		}
		return resultSb.toString();
	}

	/**
	 * 将一个字节转换成十六进制表示形式
	 * 
	 * @param b
	 *            byte
	 * @return String
	 */
	private static String byteToHexString(byte b) {
		// Java bytes are signed, so adding 256 maps -128..-1 onto 128..255; e.g. -1 becomes 255,
		// giving d1 15 and d2 15, so "ff".
		int n = b;
		if (n < 0) {
			n += 256;
		}
		int d1 = n / 16;
		int d2 = n % 16;				
		return hexDigits[d1] + hexDigits[d2];
	}

	/**
	 * 对字符串进行MD5编码，返回十六进制形式
	 * 
	 * @param originString
	 * @param encode
	 * @return String
	 */
	public static String MD5Encode(String originString, String encode) {
		String resultString = null;
		// The catch is empty, so on any exception the method returns what resultString already
		// held: the input text if hashing failed, or null if the input was null.
		try {
			resultString = new String(originString);
			MessageDigest md = MessageDigest.getInstance("MD5");
			// With no encoding named, getBytes uses the platform default charset.
			if (encode == null || "".equals(encode)) {
				resultString = byteArrayToHexString(md.digest(resultString
						.getBytes()));
			} else {
				resultString = byteArrayToHexString(md.digest(resultString
						.getBytes(encode)));
			}
		} catch (Exception e) {

		}

		return resultString;
	}

}
