/*
 * Holds sleep start and end times and builds packets from them. write and delete are fixed 5-byte
 * 0x83 packets whose last byte equals the checksum of byte 3. read puts a count into bytes 4-5.
 * littleSleepSet puts the four time fields into a 0x10 packet.
 */
package com.h5.diet.activity.bracelet.protocol;

import com.h5.diet.activity.bracelet.SampleGattAttributes;
import com.h5.diet.util.LogUtil;

import java.io.Serializable;

public class QuerySleep implements Serializable {

	/**
	 * 入睡时间
	 */
	private int startHour;
	private int startMinues;
	/**
	 * 醒来时间
	 */
	private int endHour;
	private int endMinues;
	
	public int getStartHour() {
		return startHour;
	}
	public void setStartHour(int startHour) {
		this.startHour = startHour;
	}
	public int getStartMinues() {
		return startMinues;
	}
	public void setStartMinues(int startMinues) {
		this.startMinues = startMinues;
	}
	public int getEndHour() {
		return endHour;
	}
	public void setEndHour(int endHour) {
		this.endHour = endHour;
	}
	public int getEndMinues() {
		return endMinues;
	}
	public void setEndMinues(int endMinues) {
		this.endMinues = endMinues;
	}
	
	public static byte[]  write(){
		byte[]date={0x5A,(byte) 0x83,0x01,0X01,0X01};
		return date ;
		
	}
	public byte[] littleSleepSet(){
		byte[] date=new byte[8];
		 /*--Head---*/
		date[0]=(byte) 0x5A;
		date[1]=(byte) 0x10;
		date[2]=0X04;

		// Each time field is masked to 8 bits, so 13:30 to 14:00 gives bytes 0D 1E 0E 00 and a
		// checksum of 0x39.
		date[3]=(byte) Integer.parseInt(Integer.toHexString(startHour& 0xFF), 16);
		date[4]=(byte) Integer.parseInt(Integer.toHexString(startMinues& 0xFF), 16);
		date[5]=(byte) Integer.parseInt(Integer.toHexString(endHour& 0xFF), 16);
		date[6]=(byte) Integer.parseInt(Integer.toHexString(endMinues& 0xFF), 16);
		date[7]=(byte)CheckSumUtil.checkSum(date);
		LogUtil.log("[设置小憩]"+SampleGattAttributes.bytesToHexString(date));
		return date;
		
	}
	
	/**
	 * Splits the count over bytes 4-5 as the other read packets do. Writing byte 5 before byte 4
	 * does not change the result.
	 */
	public static byte[] read(int count){
		byte[] date=new byte[8];
		 /*--Head---*/
		date[0]=(byte) 0x5A;
		 /*--Command---*/
		date[1]=(byte) 0x83;
		 /*--Data---*/
		 /*--Total Length---*/
		date[2]=4;
		date[3]=0X02;
		 /*--Number---*/
		if(count>255){
			date[5]=(byte) Integer.parseInt(Integer.toHexString((count-255)& 0xFF), 16);
			date[4]=(byte) 0xFF;
		}else{
			date[5]=0;
			date[4]=(byte) Integer.parseInt(Integer.toHexString(count& 0xFF), 16);
		}
		date[6]=0X01;
		date[7]=(byte)CheckSumUtil.checkSum(date);
		return date;
		
	}
	/**
	 * Unlike write and read, delete needs an instance, though it reads no fields.
	 */
	public byte[] delete(){
		byte[] date={0x5A,(byte) 0x83,0x01,0X03,0X03};
		return date ;
		
	}
}
