/*
 * Serializable order record holding exactly one product, so the order fields and the product
 * fields sit side by side in one object. No state transitions are enforced here.
 */
package com.h5.diet.model.entity;

import java.io.Serializable;

/** 商城订单：一单一件商品；receiptState 0 待发货、1 待收货、2 已收货 */
public class OrderSingleProduct implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Order id as text, separate from productId.
	 */
	private String orderId;
	/**
	 * Any int is stored as given and follows the codes in the class comment.
	 */
	private int receiptState;
	private String productId;
	private String name;
	private String price;
	private String picUrl;
	private int countNum;
	/**
	 * A text amount kept alongside price. Nothing here derives one from the other.
	 */
	private String cost;
	/**
	 * The express code and number are text and stay null until set.
	 */
	private String expressCode;
	private String expressNum;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getReceiptState() {
		return receiptState;
	}

	public void setReceiptState(int receiptState) {
		this.receiptState = receiptState;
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

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getExpressCode() {
		return expressCode;
	}

	public void setExpressCode(String expressCode) {
		this.expressCode = expressCode;
	}

	public String getExpressNum() {
		return expressNum;
	}

	public void setExpressNum(String expressNum) {
		this.expressNum = expressNum;
	}
}
