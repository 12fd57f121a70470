/*
 * Holds alarm settings and encodes them into a 14-byte packet. The packet has a head byte, a
 * command byte and a length of 10, then a fixed byte, today's year-2000, month and day from
 * Calendar, the stored hour and minute, and fixed bytes. The last byte is a checksum over bytes
 * 3-12.
 */
package com.h5.diet.activity.bracelet.protocol;

import com.h5.diet.activity.bracelet.SampleGattAttributes;
import com.h5.diet.util.LogUtil;

import java.io.Serializable;
import java.util.Calendar;

public class ClockModel implements Serializable{

	private static final long serialVersionUID = 1L;

	private int hour;
	private int minute;
	private int mode;
	private int state;
	private int number;
	private int weekRepeat;
	private String eventRepeat;
	public int getHour() {
		return hour;
	}
	public void setHour(int hour) {
		this.hour = hour;
	}
	public int getMinute() {
		return minute;
	}
	public void setMinute(int minute) {
		this.minute = minute;
	}
	public int getMode() {
		return mode;
	}
	public void setMode(int mode) {
		this.mode = mode;
	}
	public int getNumber() {
		return number;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	
	public int getWeekRepeat() {
		return weekRepeat;
	}
	public void setWeekRepeat(int weekRepeat) {
		this.weekRepeat = weekRepeat;
	}
	
	public String getEventRepeat() {
		return eventRepeat;
	}
	public void setEventRepeat(String eventRepeat) {
		this.eventRepeat = eventRepeat;
	}

	/**
	 * Each call first sets number and state to 1, because toBinaryString(1) is "1" and parses back
	 * to 1. Of the other fields, only hour and minute are read.
	 */
	public byte[] write(){
		byte[] date=new byte[14];
		 /*--Head---*/
		date[0]=(byte) 0x5A;

		 /*--Command---*/
		date[1]=(byte) 0x12;

		 /*--Data---*/
		 /*--Total Length---*/
		date[2]=10;
		 
		 /*--Number---*/
		number=Integer.parseInt(Integer.toBinaryString(1));
		/*--闹钟开关（1打开，0关闭）---*/
		state=Integer.parseInt(Integer.toBinaryString(1));
		date[3]=(byte) 0x11;
		
		Calendar c = Calendar.getInstance();// 可以对每个时间域单独修改
		int year = c.get(Calendar.YEAR) - 2000;
		// Calendar.MONTH counts from 0, so 1 is added to get 1-12.
		int month = c.get(Calendar.MONTH) + 1;
		int date2 = c.get(Calendar.DATE);

		// The year (as years since 2000), month and date2 come from the calendar, each masked to
		// 8 bits.
		date[4]=(byte) Integer.parseInt(Integer.toHexString(year& 0xFF), 16);

		date[5]=(byte) Integer.parseInt(Integer.toHexString(month& 0xFF), 16);
		date[6]=(byte) Integer.parseInt(Integer.toHexString(date2& 0xFF), 16);

		// hour and minute are 0 unless set. For example, 7 and 30 become bytes 07 and 1E.
		date[7]=(byte) Integer.parseInt(Integer.toHexString(hour& 0xFF), 16);
		date[8]=(byte) Integer.parseInt(Integer.toHexString(minute& 0xFF), 16);

		LogUtil.log("--year--"+year);
		LogUtil.log("--month--"+month);
		LogUtil.log("--date--"+date2);
		LogUtil.log("--hour--"+hour);
		date[9]=30;
		date[10]=(byte)0xFF;
		date[11]=0X11;
		// Byte 12 is never assigned and stays 0, so it adds nothing to the checksum.
		date[13]=(byte)CheckSumUtil.checkSum(date);

		LogUtil.log("-EXTRA_DATA- "+"闹钟 "+ SampleGattAttributes.bytesToHexString(date));

		return date;
		
	}
	public ClockModel read(byte[] date){
		ClockModel  clockModel=new ClockModel();
		return clockModel;
	}
	

}
