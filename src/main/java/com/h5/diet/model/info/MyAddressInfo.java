/*
 * Wraps a list of AddressInfo entries; it is null until setAddress runs and is stored by
 * reference.
 */
package com.h5.diet.model.info;

import java.util.List;

/** 收货地址列表应答 */
public class MyAddressInfo extends SysResVo {

	private static final long serialVersionUID = 1L;

	private List<AddressInfo> address;

	public List<AddressInfo> getAddress() {
		return address;
	}

	public void setAddress(List<AddressInfo> address) {
		this.address = address;
	}
}
