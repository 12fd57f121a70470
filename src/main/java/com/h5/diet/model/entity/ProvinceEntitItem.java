/*
 * Read-only province with its CityEntity list. id is 0 and city is null until assigned.
 */
package com.h5.diet.model.entity;

import java.io.Serializable;
import java.util.List;

/** 地区接口（base/geography）中的省份及其城市 */
public class ProvinceEntitItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private List<CityEntity> city;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<CityEntity> getCity() {
		return city;
	}
}
