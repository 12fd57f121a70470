/*
 * Getters only, so time and weight are filled by reflection or deserialization; weight reads 0.0
 * if absent.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/** 体重记录：记录时间与体重（kg） */
public class MyWeightVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String time;
	private float weight;

	public String getTime() {
		return time;
	}

	public float getWeight() {
		return weight;
	}
}
