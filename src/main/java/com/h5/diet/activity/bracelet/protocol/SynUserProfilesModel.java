/*
 * Holds a user profile and encodes it into a 12-byte 0x16 packet. read() returns a fixed 5-byte
 * 0x84 packet whose last byte equals the checksum of byte 3. write packs heigh, weigh, age and sex
 * into one byte each, and fat and water into two bytes each. A checksum over bytes 3-10 comes
 * last.
 */
package com.h5.diet.activity.bracelet.protocol;

import android.util.Log;

import java.io.Serializable;

public class SynUserProfilesModel implements Serializable {

	private static final long serialVersionUID = 1L;

    private int fat;
    private int water;
	private int age;
	private int heigh;
	private int weigh;
	private int sex;
	
	public int getFat() {
		return fat;
	}
	public void setFat(int fat) {
		this.fat = fat;
	}
	public int getWater() {
		return water;
	}
	public void setWater(int water) {
		this.water = water;
	}
	public int getAge() {
		return age;
	}

	public int getHeigh() {
		return heigh;
	}
	public void setHeigh(int heigh) {
		this.heigh = heigh;
	}
	public int getWeigh() {
		return weigh;
	}
	public void setWeigh(int weigh) {
		this.weigh = weigh;
	}
	public void setAge(int age) {
		this.age = age;
	}
	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public static byte[] read(){
		byte[]date={0x5A,(byte) 0x84,0x01,0X16,0X16};
		return date ;
		
	}
	public  byte[] write( ){
		byte[]date=new byte[12];
		/*--Head---*/
		date[0]=(byte) 0x5A;
		/*--Command---*/
		date[1]=(byte) 0x16;
		/*--Data---*/
		/*--Total Length---*/
		date[2]=8;
		Log.e("--",heigh+"--"+weigh+"--"+age+"--"+sex);
		// The single-byte fields keep only their low 8 bits, so a heigh of 300 is sent as 0x2C.
		date[3]=(byte) Integer.parseInt(Integer.toHexString((heigh)& 0xFF), 16);
		date[4]=(byte) Integer.parseInt(Integer.toHexString((weigh)& 0xFF), 16);
		date[5]=(byte) Integer.parseInt(Integer.toHexString((age)& 0xFF), 16);
		date[6]=(byte) Integer.parseInt(Integer.toHexString((sex)& 0xFF), 16);
		// Fat goes in bytes 7-8. Above 255, byte 7 = fat-255 and byte 8 = 0xFF, so 300 sends 2D FF.
		if(fat>255){
			date[7]=(byte) Integer.parseInt(Integer.toHexString((fat-255)& 0xFF), 16);
			date[8]=(byte)0xFF;
		}else{
			// At 255 or below, the value sits in the second byte and the first byte is 0, the
			// reverse of the layout above 255.
			date[7]=0;
			date[8]=(byte) Integer.parseInt(Integer.toHexString((fat)& 0xFF), 16);
		}
		// Water follows the same rule in bytes 9-10.
		if(water>255){
			date[9]=(byte) Integer.parseInt(Integer.toHexString((water-255)& 0xFF), 16);
			date[10]=(byte)0xFF;
		}else{
			date[9]=0;
			date[10]=(byte) Integer.parseInt(Integer.toHexString((water)& 0xFF), 16);
		}
		// For heigh 170, weigh 65, age 30, sex 1, fat 20 and water 55, bytes 3-10 are AA 41 1E 01
		// 00 14 00 37. They sum to 341, so the checksum is 0x55.
		date[11]=(byte)CheckSumUtil.checkSum(date);
		
		return date;
		
	}
}
