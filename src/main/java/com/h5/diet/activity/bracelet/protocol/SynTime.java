/*
 * Reads the phone clock once per call and packs year through second into a ten-byte frame.
 */
package com.h5.diet.activity.bracelet.protocol;

import java.util.Calendar;

/**
 * 同步手机时间到手环：5A 11 06 年(减2000) 月 日 时 分 秒 校验和
 */
public class SynTime {

	public static byte[] write() {
		Calendar c = Calendar.getInstance();
		byte[] date = new byte[10];
		date[0] = (byte) 0x5A;
		date[1] = (byte) 0x11;
		date[2] = 0x06;
		// The year is sent as its offset from 2000, which is its last two digits for years 2000 to
		// 2099.
		date[3] = (byte) (c.get(Calendar.YEAR) - 2000);
		// Calendar months start at 0, so +1 gives the 1–12 the frame expects.
		date[4] = (byte) (c.get(Calendar.MONTH) + 1);
		date[5] = (byte) c.get(Calendar.DATE);
		date[6] = (byte) c.get(Calendar.HOUR_OF_DAY);
		date[7] = (byte) c.get(Calendar.MINUTE);
		date[8] = (byte) c.get(Calendar.SECOND);
		date[9] = (byte) CheckSumUtil.checkSum(date);
		return date;
	}
}
