/*
 * Computes the checksum that the packet builders in this package put in the last byte, plus a raw
 * unmasked sum. Also turns an object's getters into a Map, or a JSONObject built from that map.
 */
package com.h5.diet.activity.bracelet.protocol;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CheckSumUtil {
	/** 
	 * 校验和
	 * 
	 * @param date 
	 * @return 校验和（低8位）
	 */
	public static int checkSum(byte[] date) {
		int temp = 0x00;  
		// Starts at index 3 and stops before the last slot, skipping the three leading bytes and
		// the checksum slot itself. In the packets built here, byte 2 equals the number of bytes
		// this loop covers.
		for (int i = 3; i < date.length-1; i++) { 
			temp += date[i];
		}
		// The hex round trip leaves the value unchanged, so the result is the low 8 bits of the
		// sum, 0-255, even when signed bytes make the sum negative.
		temp = Integer.parseInt(Integer.toHexString(temp& 0xFF), 16);
		return temp;
	}
	
	 /**
	  * Reads only getters declared on the object's own class. Each name loses "get" and has its
	  * first letter lowercased, so getdTime gives the key "dTime". Null values are stored as empty
	  * strings.
	  */
	 public static Map toMap(Object object) {
         // 初始化通用的map
         Map<String,Object> map = new HashMap<String,Object>();
         // 获取class的方法
         Method[] ms = object.getClass().getDeclaredMethods();

         for (Method m : ms) {
             // invoke with null calls the getter with no arguments. Getters that need parameters
             // or cannot be accessed throw, and the catch prints the error and skips them.
             try {
                 // 是getter方法的，就获取
                 if (m.getName().startsWith("get")) {
                     String mn = m.getName();
                     // 将get去掉
                     mn = mn.substring(mn.indexOf("get") + 3);

                     // 将属性名的首字母变小写
                     mn = mn.toLowerCase().charAt(0) + mn.substring(1);

                     // 调用该get方法
                     Object obj = m.invoke(object, null);

                     if (null == obj) {
                         obj = "";
                     }

                     // 往map中放
                     map.put(mn, obj);
                 }
             } catch (Exception e) {
                 e.printStackTrace();
                 continue;
             }
         }
         return map;
     }

     public static JSONObject toJSON(Object object) {
         JSONObject dataJSON = new JSONObject(toMap(object));
         return dataJSON;
     }
	 /**
	  * Runs the same loop as checkSum without the mask, so the total can be negative or above 255.
	  */
	 public static int sum(byte[] date) {
	        int temp = 0x00;  
	        for (int i = 3; i < date.length-1; i++) {
	            temp += date[i];
	           
	        }
	        return temp;
	    }
}
