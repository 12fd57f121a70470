/*
 * Flat response for one order: strings and ints that describe the product, amounts, receiver and
 * shipment, each behind a plain getter and setter over SysResVo.
 */
package com.h5.diet.model.info;

/** 商城订单详情：商品、金额、收货人与物流单号 */
public class OrderDetialVo extends SysResVo {

	private static final long serialVersionUID = 1L;

	private String orderId;
	/**
	 * An int status that defaults to 0 when unset; its values are not interpreted in this class.
	 */
	private int receiptState;
	private String productId;
	private String name;
	/**
	 * Both price and cost are kept as text, so no rounding happens here; parse them before
	 * computing with them.
	 */
	private String price;
	private String picUrl;
	/**
	 * Defaults to 0 if unset; nothing checks that it is positive.
	 */
	private int countNum;
	private String cost;
	private String receiver;
	/**
	 * Receiver, phone and address are free text, stored exactly as set.
	 */
	private String phone;
	private String address;
	/**
	 * A string, not a date type, so ordering by it compares text.
	 */
	private String createTime;
	/**
	 * expressCode and expressNum are independent strings; setting one does not touch the other.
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

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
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
