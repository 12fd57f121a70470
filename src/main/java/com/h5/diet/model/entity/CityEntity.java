/*
 * Serializable, read-only city record with getters only. id reads 0 until it is assigned.
 */
package com.h5.diet.model.entity;

import java.io.Serializable;

/** 地区接口（base/geography）中的城市 */
public class CityEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
