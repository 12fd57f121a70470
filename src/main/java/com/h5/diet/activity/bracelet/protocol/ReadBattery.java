package com.h5.diet.activity.bracelet.protocol;

/**
 * 控制通道（fff5）上的单字节指令：开始配对、开始测脂、读电量、自动锁屏时间。
 * 帧格式与其他指令相同：5A 命令 长度 数据 校验和（数据字节之和的低 8 位）。
 */
public class ReadBattery {

	/** 开始配对：5A 13 01 01 01 */
	public static byte[] startMatching() {
		return frame(0x13, 0x01);
	}

	/** 开始测量体脂：5A 01 01 01 01，手环以 01 类型的身体成分包应答 */
	public static byte[] startFatmeasure() {
		return frame(0x01, 0x01);
	}

	/** 读电量：5A 15 01 00 00，手环以 15 类型的电量包应答（数据为百分比） */
	public static byte[] read() {
		return frame(0x15, 0x00);
	}

	/** 自动锁屏时间（秒）：5A 14 01 秒数 校验和 */
	public static byte[] lockScreen(int seconds) {
		return frame(0x14, seconds & 0xFF);
	}

	private static byte[] frame(int command, int value) {
		byte[] date = new byte[5];
		date[0] = (byte) 0x5A;
		date[1] = (byte) command;
		date[2] = 0x01;
		date[3] = (byte) value;
		date[4] = (byte) CheckSumUtil.checkSum(date);
		return date;
	}
}
