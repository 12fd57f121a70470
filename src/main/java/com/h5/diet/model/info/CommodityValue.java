/*
 * One selectable value of a specification, identified by option_value_id and shown to the user by
 * name.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/** 规格的取值（如颜色） */
public class CommodityValue implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a String, so an id such as 007 keeps its leading zeros.
	 */
	private String option_value_id;
	private String name;

	public String getOption_value_id() {
		return option_value_id;
	}

	public void setOption_value_id(String option_value_id) {
		this.option_value_id = option_value_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
