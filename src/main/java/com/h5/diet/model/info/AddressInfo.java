/*
 * Serializable shipping address. defaultAdd and selected are independent int flags, so an address
 * can be selected without being the default, and both read 0 until set. Every other field is text.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/** 收货地址：defaultAdd 为 1 表示默认地址 */
public class AddressInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Address id as text.
	 */
	private String id;
	private String receiver;
	/**
	 * Kept as text, so leading zeros and a plus sign survive.
	 */
	private String phone;
	private String province;
	/**
	 * district is a separate field from province and from the street address, with no check
	 * linking them.
	 */
	private String district;
	private String address;
	private int defaultAdd;
	/**
	 * Any int is stored; the default 0 applies until setSelected runs.
	 */
	private int selected;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getDefaultAdd() {
		return defaultAdd;
	}

	public void setDefaultAdd(int defaultAdd) {
		this.defaultAdd = defaultAdd;
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}
}
