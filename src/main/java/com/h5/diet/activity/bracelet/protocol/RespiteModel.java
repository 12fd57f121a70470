/*
 * Builds the 0x80 packets. write is a fixed 5-byte array whose last byte equals the checksum of
 * byte 3. read(count) is an 8-byte packet with the count split over bytes 4-5, where counts above
 * 255 use FF and count-255, followed by a checksum.
 */
package com.h5.diet.activity.bracelet.protocol;

public class RespiteModel {

	public static byte[] write(){
		byte[]date={0x5A,(byte) 0x80,0x01,0X01,0X01};
		return date ;
		
	}
	public static byte[] read(int count) {
		byte[] date=new byte[8];
		/*--Head---*/
		date[0] = (byte) 0x5A;
		/*--Command---*/
		date[1] = (byte) 0x80;
		/*--Data---*/
		/*--Total Length---*/
		date[2] = 4;
		date[3] = 0X02;
		/*--Number---*/
		if(count>255){
			date[5]=(byte) Integer.parseInt(Integer.toHexString((count-255)& 0xFF), 16);
			date[4]=(byte) 0xFF;
		}else{
			date[5]=0;
			date[4]=(byte) Integer.parseInt(Integer.toHexString(count& 0xFF), 16);
		}
		date[6] = 0X01;
		date[7] = (byte) CheckSumUtil.checkSum(date);
		return date;
		
	}
}
