/*
 * Holds one order's fields: identifiers, recipient name, phone and address, payment and creation
 * times, a system time, an integer status, fee, total and amount kept as strings, and the list of
 * ordered items. Each accessor reads or writes its field directly, with no checks or conversion.
 * Any field left unset stays at its Java default, which is null for strings and the list and 0 for
 * the numbers.
 */
package com.h5.diet.activity.ecommerce.model;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable so an Order can be passed where a Serializable is required. A non-empty
 * product list serializes only if every OrderOption element is serializable too.
 */
public class Order extends SysResVo implements Serializable{

	private String order_id;

	private String order_no;

	private String shipping_fullname;

	private String shipping_telephone;

	/**
	 * Pay, creation and system times are raw long values, and this class does not fix their unit
	 * or time base.
	 */
	private long pay_time;

	private String shipping_address;

	/**
	 * Fee, total and amount are strings, so a caller must parse them before doing any arithmetic
	 * on them.
	 */
	private String fee;

	private String orderTotal;

	private long create_time;
	
	private long sysTime;
	
	/**
	 * Plain int with no range check; the meaning of each code is decided by whoever sets it.
	 */
	private int status;
	
	private String amount;
	
	/**
	 * Items in the order; setProduct keeps the caller's list object itself, so later changes to
	 * that list show through getProduct.
	 */
	private ArrayList<OrderOption> product;

	public ArrayList<OrderOption> getProduct() {
		return product;
	}

	public void setProduct(ArrayList<OrderOption> product) {
		this.product = product;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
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

	public long getPay_time() {
		return pay_time;
	}

	public void setPay_time(long pay_time) {
		this.pay_time = pay_time;
	}

	public String getShipping_address() {
		return shipping_address;
	}

	public void setShipping_address(String shipping_address) {
		this.shipping_address = shipping_address;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getOrderTotal() {
		return orderTotal;
	}

	public void setOrderTotal(String orderTotal) {
		this.orderTotal = orderTotal;
	}

	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public long getSysTime() {
		return sysTime;
	}

	public void setSysTime(long sysTime) {
		this.sysTime = sysTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
