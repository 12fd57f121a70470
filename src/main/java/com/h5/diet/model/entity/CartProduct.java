/*
 * One serializable line of the server-side cart. id identifies the cart line and productId the
 * product, and the two are separate fields that must not be swapped. quantity is an int but price
 * is text, so a line total needs parsing. For example, quantity 3 at "12.50" gives 37.50.
 */
package com.h5.diet.model.entity;

import java.io.Serializable;

/** 购物车中的商品（服务器） */
public class CartProduct implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String productId;
	private String name;
	private String price;
	private String content;
	private String picUrl;
	private int quantity;
	/**
	 * checked and edit are plain booleans that start false on every new instance.
	 */
	private boolean checked;
	private boolean edit;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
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

	public int getQuantity() {
		return quantity;
	}

	/**
	 * No lower bound is enforced, so zero or a negative quantity is stored as given.
	 */
	public void setQuantity(int quantity) {
		this.quantity = quantity;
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
}
