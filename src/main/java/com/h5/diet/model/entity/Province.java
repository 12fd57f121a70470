/*
 * Immutable pairing of a province name with its cities, set once in the constructor.
 */
package com.h5.diet.model.entity;

import java.util.List;

/** 本地省市表（assets/province.txt）中的省份 */
public class Province {

	private String province;
	private List<City> citys;

	public Province(String province, List<City> citys) {
		this.province = province;
		// The reference is stored as passed, so later changes to the caller's list show through.
		this.citys = citys;
	}

	public String getProvince() {
		return province;
	}

	public List<City> getCitys() {
		return citys;
	}
}
