/*
 * Mutable recommended-dish record. level is an int star count with no range check, so a value
 * outside 0-4 is stored as given.
 */
package com.h5.diet.model.entity;

/** 首页时段推荐菜：sid 为菜谱编号，level 为 0-4 星 */
public class MealPlanItemEntity {

	/**
	 * Recipe number as text, separate from any product id.
	 */
	private String sid;
	private String name;
	private String pic;
	private int level;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
