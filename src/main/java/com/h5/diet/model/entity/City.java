/*
 * Immutable holder of a single name, set once in the constructor, with no setter.
 */
package com.h5.diet.model.entity;

/** 本地省市表（assets/province.txt）中的城市 */
public class City {

	private String provincialCity;

	public City(String provincialCity) {
		this.provincialCity = provincialCity;
	}

	public String getProvincialCity() {
		return provincialCity;
	}
}
