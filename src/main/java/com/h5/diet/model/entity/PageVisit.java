/*
 * Row of the pageVisit table with a long key and text values for tag, user and times. The enter
 * and exit times are strings, so ordering them or computing a duration needs parsing.
 */
package com.h5.diet.model.entity;

/** 页面访问记录（表 pageVisit） */
public class PageVisit {

	/**
	 * Long key, 0 until assigned.
	 */
	private long logID;
	private String tag;
	private String userID;
	private String enterTime;
	/**
	 * Stays null until setExitTime is called.
	 */
	private String exitTime;

	public long getLogID() {
		return logID;
	}

	public void setLogID(long logID) {
		this.logID = logID;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getEnterTime() {
		return enterTime;
	}

	public void setEnterTime(String enterTime) {
		this.enterTime = enterTime;
	}

	public String getExitTime() {
		return exitTime;
	}

	public void setExitTime(String exitTime) {
		this.exitTime = exitTime;
	}
}
