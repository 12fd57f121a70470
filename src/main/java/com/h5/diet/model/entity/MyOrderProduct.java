/*
 * Serializable product line within an order. price is text and countNum is an int, so a line total
 * needs parsing. For example, countNum 2 at "9.90" gives 19.80.
 */
package com.h5.diet.model.entity;

import java.io.Serializable;

/** 订单里的一件商品 */
public class MyOrderProduct implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Product id as text, distinct from any order id.
	 */
	private String productId;
	private String name;
	private String price;
	private String picUrl;
	/**
	 * Quantity ordered, 0 until set.
	 */
	private int countNum;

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

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public int getCountNum() {
		return countNum;
	}

	public void setCountNum(int countNum) {
		this.countNum = countNum;
	}
}
