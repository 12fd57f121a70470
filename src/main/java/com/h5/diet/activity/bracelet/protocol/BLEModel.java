/*
 * Builds two fixed 10-byte packets that differ only in the command byte and the data bytes 4-8.
 * The last byte of each is CheckSumUtil.checkSum over bytes 3-8.
 */
package com.h5.diet.activity.bracelet.protocol;

import java.io.Serializable;

public class BLEModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 快速模式
	 */
	public static byte[] fastWrite(){
		byte[] date=new byte[10];
		
		 /*--Head---*/
		date[0]=(byte) 0x5A;
		date[1]=(byte) 0x1F;
		date[2]=(byte) 0x06;
		 /*--Command---*/
		date[3]=(byte) 0x10;
		 /*--Data---*/
		date[4]=0x00;
		date[5]=0x20;
		date[6]=0;
		date[7]=0x2C;
		date[8]=0X01;
		// Bytes 3-8 sum to 93, so the checksum byte is 0x5D.
		date[9]=(byte)CheckSumUtil.checkSum(date);
		return date;
		
	}
	/**
	 * 慢速模式
	 */
	public static byte[] slowWrite(){
		byte[] date=new byte[10];
		
		 /*--Head---*/
		date[0]=(byte) 0x5A;
		date[1]=(byte) 0x1F;
		date[2]=(byte) 0x06;
		 /*--Command---*/
		date[3]=(byte) 0x90;
		 /*--Data---*/
		date[4]=0x01;
		date[5]=0x20;
		date[6]=0X03;
		date[7]=(byte) 0xF4;
		date[8]=0X01;
		// As signed bytes, bytes 3-8 sum to -87. Masking gives 169, so the checksum byte is 0xA9,
		// the same as the unsigned sum 425 mod 256.
		date[9]=(byte)CheckSumUtil.checkSum(date);
		return date;
		
	}
}
