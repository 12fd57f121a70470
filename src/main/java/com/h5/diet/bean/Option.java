/*
 * A serializable product option holding an id and a display name, with no logic.
 */
package com.h5.diet.bean;

import java.io.Serializable;

/** 商品规格 */
public class Option implements Serializable {

	private static final long serialVersionUID = 1L;

	private String option_id;
	private String name;

	public String getOption_id() {
		return option_id;
	}

	public void setOption_id(String option_id) {
		this.option_id = option_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
