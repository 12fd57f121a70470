/*
 * Pairs a list of Prize records with a list of AddressInfo entries. Both lists are ArrayList
 * references that are stored and returned as given.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.AddressInfo;
import com.h5.diet.model.info.SysResVo;

import java.util.ArrayList;

public class MyPrizeEntity extends SysResVo {
	/**
	 * Because the no-argument constructor is private, other classes cannot create an instance with
	 * new. Only code that can reach private constructors, such as reflection, can build one.
	 */
	private MyPrizeEntity() {
	}

	private ArrayList<Prize> record;

	private ArrayList<AddressInfo> address;

	public ArrayList<Prize> getRecord() {
		return record;
	}

	public void setRecord(ArrayList<Prize> record) {
		this.record = record;
	}

	public ArrayList<AddressInfo> getAddress() {
		return address;
	}

	public void setAddress(ArrayList<AddressInfo> address) {
		this.address = address;
	}

}
