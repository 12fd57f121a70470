/*
 * Holds one order as a Serializable bean: status, identifiers, buyer and shipping details, money
 * totals, timestamps and the ordered products. Each field has a plain getter and setter with no
 * checks or derived values. As a result, fee, amount and orderTotal stay whatever callers set and
 * are never computed from the products. toString prints every field, including the product list
 * through the list's own toString.
 */
package com.h5.diet.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable with no explicit serialVersionUID, so the JVM derives one from the class shape;
 * adding or renaming fields changes it, and earlier serialized instances can then no longer be
 * read back.
 */
public class OrderDetails implements Serializable{
	//订单状态
	private int status;
	//订单号
	private long order_no;
	//商品
	private ArrayList<OrderProduct> product;
	//配送地址
	private String address;
	//创建时间
	private long create_time;
	//收货城市
	private String shipping_city;
	//运费
	private float fee;
	//区
	private String shipping_district;
	//订单合计
	private float orderTotal;
	//金额
	private float amount;
	//支付时间
	private float pay_time;
	//收货人
	private String shipping_fullname;
	//收货电话
	private String shipping_telephone;
	//收货地址
	private String shipping_address;
	//订单Id
	private int order_id;
	//邮编
	private String shipping_postcode;
	
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public long getOrder_no() {
		return order_no;
	}
	public void setOrder_no(long order_no) {
		this.order_no = order_no;
	}
	/**
	 * Returns the stored list itself, so changes the caller makes to it show up in this order.
	 */
	public ArrayList<OrderProduct> getProduct() {
		return product;
	}
	/**
	 * Keeps the given list by reference rather than copying it; null is accepted, and toString
	 * then prints product=null.
	 */
	public void setProduct(ArrayList<OrderProduct> product) {
		this.product = product;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public long getCreate_time() {
		return create_time;
	}
	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}
	public String getShipping_city() {
		return shipping_city;
	}
	public void setShipping_city(String shipping_city) {
		this.shipping_city = shipping_city;
	}
	public float getFee() {
		return fee;
	}
	public void setFee(float fee) {
		this.fee = fee;
	}
	public String getShipping_district() {
		return shipping_district;
	}
	public void setShipping_district(String shipping_district) {
		this.shipping_district = shipping_district;
	}
	/**
	 * No relation between orderTotal, amount and fee is enforced; each keeps the value its setter
	 * last received.
	 */
	public float getOrderTotal() {
		return orderTotal;
	}
	public void setOrderTotal(float orderTotal) {
		this.orderTotal = orderTotal;
	}
	public float getAmount() {
		return amount;
	}
	public void setAmount(float amount) {
		this.amount = amount;
	}
	public float getPay_time() {
		return pay_time;
	}
	public void setPay_time(float pay_time) {
		this.pay_time = pay_time;
	}
	public String getShipping_fullname() {
		return shipping_fullname;
	}
	public void setShipping_fullname(String shipping_fullname) {
		this.shipping_fullname = shipping_fullname;
	}
	public String getShipping_telephone() {
		return shipping_telephone;
	}
	public void setShipping_telephone(String shipping_telephone) {
		this.shipping_telephone = shipping_telephone;
	}
	public String getShipping_address() {
		return shipping_address;
	}
	public void setShipping_address(String shipping_address) {
		this.shipping_address = shipping_address;
	}
	public int getOrder_id() {
		return order_id;
	}
	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}
	public String getShipping_postcode() {
		return shipping_postcode;
	}
	public void setShipping_postcode(String shipping_postcode) {
		this.shipping_postcode = shipping_postcode;
	}
	@Override
	public String toString() {
		// Plain concatenation, so null strings print as "null" and floats print in Java's default
		// form, e.g. 12.5f shows as 12.5.
		return "OrderDetails [status=" + status + ", order_no=" + order_no
				+ ", product=" + product + ", address=" + address
				+ ", create_time=" + create_time + ", shipping_city="
				+ shipping_city + ", fee=" + fee + ", shipping_district="
				+ shipping_district + ", orderTotal=" + orderTotal
				+ ", amount=" + amount + ", pay_time=" + pay_time
				+ ", shipping_fullname=" + shipping_fullname
				+ ", shipping_telephone=" + shipping_telephone
				+ ", shipping_address=" + shipping_address + ", order_id="
				+ order_id + ", shipping_postcode=" + shipping_postcode + "]";
	}
	
}
