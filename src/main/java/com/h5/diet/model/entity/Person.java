/*
 * Row of the person table in which every column is a String. That includes isMealPlan, a text flag
 * rather than a boolean, so compare it as text.
 */
package com.h5.diet.model.entity;

/** 家庭成员（表 person） */
public class Person {

	private String id;
	private String fname;
	/**
	 * Kept as text with no fixed set of values enforced here.
	 */
	private String fiveelement;
	/**
	 * Avatar reference as text.
	 */
	private String avatar;
	private String isMealPlan;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public String getFiveelement() {
		return fiveelement;
	}

	public void setFiveelement(String fiveelement) {
		this.fiveelement = fiveelement;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getIsMealPlan() {
		return isMealPlan;
	}

	public void setIsMealPlan(String isMealPlan) {
		this.isMealPlan = isMealPlan;
	}
}
