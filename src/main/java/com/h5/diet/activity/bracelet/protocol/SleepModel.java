/*
 * Holds a bedtime and a wake time, and write packs the four values into the eight-byte
 * sleep-period frame.
 */
package com.h5.diet.activity.bracelet.protocol;

/**
 * 晚间睡眠时段设置：5A 17 04 入睡时 入睡分 醒来时 醒来分 校验和
 */
public class SleepModel {

	private int startHour;
	private int startMinues;
	private int endHour;
	private int endMinues;

	public void setStartHour(int startHour) {
		this.startHour = startHour;
	}

	public void setStartMinues(int startMinues) {
		this.startMinues = startMinues;
	}

	public void setEndHour(int endHour) {
		this.endHour = endHour;
	}

	public void setEndMinues(int endMinues) {
		this.endMinues = endMinues;
	}

	public byte[] write() {
		byte[] date = new byte[8];
		date[0] = (byte) 0x5A;
		date[1] = (byte) 0x17;
		date[2] = 0x04;
		// Only the low byte of each value is kept, e.g. hour 23 becomes 0x17 and minute 30 becomes
		// 0x1E.
		date[3] = (byte) (startHour & 0xFF);
		date[4] = (byte) (startMinues & 0xFF);
		date[5] = (byte) (endHour & 0xFF);
		date[6] = (byte) (endMinues & 0xFF);
		// CheckSumUtil.checkSum sees the array with this last byte still 0.
		date[7] = (byte) CheckSumUtil.checkSum(date);
		return date;
	}
}
