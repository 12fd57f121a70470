/*
 * Builds the 0x81 packets. write and delete are fixed 5-byte arrays whose last byte equals the
 * checksum of byte 3. read is an 8-byte packet that carries a count.
 */
package com.h5.diet.activity.bracelet.protocol;

import java.io.Serializable;

public class QueryBody implements Serializable{

	public static byte[]  write(){
		byte[]date={0x5A,(byte) 0x81,0x01,0X01,0X01};
		return date ;
		
	}
	/**
	 * Above 255, the count is sent as FF followed by count-255, so 300 gives FF 2D. Smaller counts
	 * are sent as the count followed by 0. Above 510, only the low 8 bits of count-255 are kept.
	 */
	public static byte[] read(int count){
		byte[] date=new byte[8];
		 /*--Head---*/
		date[0]=(byte) 0x5A;
		 /*--Command---*/
		date[1]=(byte) 0x81;
		 /*--Data---*/
		 /*--Total Length---*/
		date[2]=4;
		date[3]=0X02;
		 /*--Number---*/
		if(count>255){
			date[4]=(byte) 0xFF;
			date[5]=(byte) Integer.parseInt(Integer.toHexString((count-255)& 0xFF), 16);
		}else{
			date[4]=(byte) Integer.parseInt(Integer.toHexString(count& 0xFF), 16);
			date[5]=0;
		}
		date[6]=0X01;
		date[7]=(byte)CheckSumUtil.checkSum(date);
		return date;
		
	}
	public static byte[] delete(){
		byte[] date={0x5A,(byte) 0x81,0x01,0X03,0X03};
		return date ;
		
	}
}
