/*
 * Holds the bracelet's three GATT characteristic UUIDs, a map from each UUID to a short label, and
 * a formatter that turns raw bytes into hex text for display or logging.
 */
package com.h5.diet.activity.bracelet;

import java.util.HashMap;

/**
 * 手环的 GATT 特征值及十六进制工具
 */
public class SampleGattAttributes {

	/** 查询通道：写查询指令 */
	public static final String QUERY = "0000fff1-0000-1000-8000-00805f9b34fb";
	/** 应答通道：只接收通知 */
	public static final String NOTIFY = "0000fff4-0000-1000-8000-00805f9b34fb";
	/** 控制通道：写模式、配对、设置等指令 */
	public static final String CONTROL = "0000fff5-0000-1000-8000-00805f9b34fb";

	private static HashMap<String, String> attributes = new HashMap<String, String>();

	static {
		attributes.put(QUERY, "查询");
		attributes.put(NOTIFY, "应答");
		attributes.put(CONTROL, "控制");
	}

	/**
	 * Lookup is an exact string match on the lowercase UUIDs above, so any other UUID, or an
	 * uppercase spelling of these, returns defaultName.
	 */
	public static String lookup(String uuid, String defaultName) {
		String name = attributes.get(uuid);
		return name == null ? defaultName : name;
	}

	/** 字节转为连续的大写十六进制，如 {0x5A, 0x01} 为 "5A01" */
	public static String bytesToHexString(byte[] src) {
		StringBuilder builder = new StringBuilder();
		// A null array gives null, while an empty array gives "".
		if (src == null) {
			return null;
		}
		for (byte b : src) {
			// The & 0xFF stops negative bytes from sign-extending, so (byte) 0x85 prints as "85"
			// and not "FFFFFF85".
			builder.append(String.format("%02X", b & 0xFF));
		}
		return builder.toString();
	}
}
