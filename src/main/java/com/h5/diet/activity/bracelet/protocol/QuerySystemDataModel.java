/*
 * Builds the fixed five-byte query that asks the bracelet for its time; each call returns a new
 * array.
 */
package com.h5.diet.activity.bracelet.protocol;

/**
 * 查询手环系统数据：QueryTime 读取手环时间（5A 85 01 11 11）
 */
public class QuerySystemDataModel {

	public static byte[] QueryTime() {
		byte[] date = { 0x5A, (byte) 0x85, 0x01, 0x11, 0x11 };
		return date;
	}
}
