/*
 * Read-only descriptor of one tab, built entirely through the constructor. There are no setters,
 * so each value is fixed once the object is created.
 */
package com.h5.diet.model.info;

/** 底部导航的一个选项卡：排序号、名称、子页面名称、图标和页面类 */
public class ButtonInfo {

	private int sort;
	private String name;
	private String childName;
	private int icon;
	/**
	 * Any class may be stored here; nothing checks its type.
	 */
	private Class<?> cls;

	public ButtonInfo(int sort, String name, String childName, int icon, Class<?> cls) {
		this.sort = sort;
		this.name = name;
		this.childName = childName;
		this.icon = icon;
		this.cls = cls;
	}

	public int getSort() {
		return sort;
	}

	public String getName() {
		return name;
	}

	public String getChildName() {
		return childName;
	}

	public int getIcon() {
		return icon;
	}

	public Class<?> getCls() {
		return cls;
	}
}
