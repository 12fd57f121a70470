/*
 * Set the kind and status, then write packs them into a six-byte frame.
 */
package com.h5.diet.activity.bracelet.protocol;

/**
 * 提醒开关：5A 18 02 提醒类型 状态 校验和；类型 1 为蓝牙断开提醒，状态 1 打开 2 关闭
 */
public class SettingRemindModel {

	private int remindKind;
	private int status;

	public void setRemindKind(int remindKind) {
		this.remindKind = remindKind;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public byte[] write() {
		byte[] date = new byte[6];
		date[0] = (byte) 0x5A;
		date[1] = (byte) 0x18;
		date[2] = 0x02;
		date[3] = (byte) remindKind;
		date[4] = (byte) status;
		// The checksum is computed while this last byte is still 0; fields that were never set are
		// written as 0.
		date[5] = (byte) CheckSumUtil.checkSum(date);
		return date;
	}
}
