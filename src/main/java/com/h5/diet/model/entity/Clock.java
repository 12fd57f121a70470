/*
 * Mutable alarm record with no range checks, so hour and minute keep whatever is set. A valid time
 * of day needs hour 0-23 and minute 0-59.
 */
package com.h5.diet.model.entity;

import java.io.Serializable;

/**
 * 一个手环闹钟：type 为闹钟序号，hour、minute 为时间，state 1 打开 0 关闭
 */
public class Clock implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The sequence number is text, so compare it as a string, e.g. "1", not 1.
	 */
	private String type;
	private int hour;
	private int minute;
	private int state;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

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

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
