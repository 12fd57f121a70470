/*
 * Mutable exercise suggestion. time is a String, so no unit or range is enforced.
 */
package com.h5.diet.model.entity;

/** 膳食方案中的运动建议 */
public class Sport {

	private String name;
	private String time;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
