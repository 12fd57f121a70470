/*
 * Serializable article record whose fields are all Strings with getters and no setters. A field
 * that is never assigned stays null, so screens read only the subset they use.
 */
package com.h5.diet.model.entity;

import java.io.Serializable;

/**
 * 百科文章：搜索结果、专题列表和详情页共用
 */
public class Ency implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Article id kept as text.
	 */
	private String id;
	/** 栏目 id */
	private String typeId;
	/** 栏目编号（10-13、20-25） */
	private String menu;
	/** 专题列表中的名称 */
	private String name;
	/** 专题列表中的页面地址 */
	private String infoUrl;
	/**
	 * Article title, a separate field from name, which the topic list uses.
	 */
	private String title;
	/** 摘要 */
	private String desc;
	/** 来源 */
	private String source;
	/** 正文页面地址 */
	private String content;
	/** 小图 */
	private String imgS;

	public String getId() {
		return id;
	}

	public String getTypeId() {
		return typeId;
	}

	/**
	 * Kept as text, unlike the int menu in ArticalEntity.
	 */
	public String getMenu() {
		return menu;
	}

	public String getName() {
		return name;
	}

	public String getInfoUrl() {
		return infoUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getSource() {
		return source;
	}

	public String getContent() {
		return content;
	}

	public String getImgS() {
		return imgS;
	}
}
