/*
 * Builds the 0x82 packets. write and delete are fixed 5-byte arrays whose last byte equals the
 * checksum of byte 3. read(count) is an 8-byte packet with the count split over bytes 4-5.
 */
package com.h5.diet.activity.bracelet.protocol;

import java.io.Serializable;

public class QueryWalk implements Serializable {

	private static final long serialVersionUID = 1L;

	public  static byte[] write(){
		byte[]date={0x5A,(byte) 0x82,0x01,0X01,0X01};
		return date ;
		
	}
	/**
	 * For example, count 10 gives bytes 02 0A 00 01 with checksum 0x0D, and count 300 gives 02 FF
	 * 2D 01 with checksum 0x2F.
	 */
	public static byte[] read(int count){
		byte[] date=new byte[8];
		 /*--Head---*/
		date[0]=(byte) 0x5A;
		 /*--Command---*/
		date[1]=(byte) 0x82;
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
	public byte[] delete(){
		byte[] date={0x5A,(byte) 0x82,0x01,0X03,0X03};
		return date ;
		
	}
}
