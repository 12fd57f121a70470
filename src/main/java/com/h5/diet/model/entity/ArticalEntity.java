/*
 * Mutable holder for one home-screen article, with an int id and category number and a text image
 * reference and title.
 */
package com.h5.diet.model.entity;

/** 首页热门文章：menu 为百科分类编号 */
public class ArticalEntity {

	private int id;
	/**
	 * An int here, while Ency keeps its menu as a String.
	 */
	private int menu;
	private String imgO;
	private String title;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMenu() {
		return menu;
	}

	public void setMenu(int menu) {
		this.menu = menu;
	}

	public String getImgO() {
		return imgO;
	}

	public void setImgO(String imgO) {
		this.imgO = imgO;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
