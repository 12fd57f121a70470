/*
 * Lottery cell in which only iswined has a setter. The display fields have getters only, so they
 * cannot be changed through this class.
 */
package com.h5.diet.model.entity;

/** 抽奖格子：iswined 1 为中奖；名称、分类、描述、颜色、图片供菜品列表显示 */
public class PressItem {

	/**
	 * Compare with 1 for a win; any other value, including the default 0, is not a win.
	 */
	private int iswined;
	private String name;
	private String typeName;
	private String description;
	private String colour;
	private String picUrl;

	public int getIswined() {
		return iswined;
	}

	public void setIswined(int iswined) {
		this.iswined = iswined;
	}

	public String getName() {
		return name;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getDescription() {
		return description;
	}

	public String getColour() {
		return colour;
	}

	public String getPicUrl() {
		return picUrl;
	}
}
