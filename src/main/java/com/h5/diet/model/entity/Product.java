/*
 * Product record that is both a SysResVo response and a local cart item. collectNum and hasbuyNum
 * are ints here, unlike AD, which keeps them as text. iscollect is an int flag, not a boolean.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

/** 商品（本地购物车中带数量） */
public class Product extends SysResVo {

	private static final long serialVersionUID = 1L;

	/**
	 * Product id, separate from userId.
	 */
	private String id;
	private String userId;
	private String name;
	private String price;
	private String content;
	private String picUrl;
	/**
	 * Cart quantity, 0 until set. For example, count 3 at price "4.50" totals 13.50 once price is
	 * parsed.
	 */
	private int count;
	/**
	 * checked and edit start false on every new instance.
	 */
	private boolean checked;
	private boolean edit;
	/**
	 * Compared as a number, so 0 and any other value are distinct states.
	 */
	private int iscollect;
	private int hasbuyNum;
	private int collectNum;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isEdit() {
		return edit;
	}

	public void setEdit(boolean edit) {
		this.edit = edit;
	}

	public int getIscollect() {
		return iscollect;
	}

	public void setIscollect(int iscollect) {
		this.iscollect = iscollect;
	}

	public int getHasbuyNum() {
		return hasbuyNum;
	}

	public void setHasbuyNum(int hasbuyNum) {
		this.hasbuyNum = hasbuyNum;
	}

	public int getCollectNum() {
		return collectNum;
	}

	public void setCollectNum(int collectNum) {
		this.collectNum = collectNum;
	}
}
