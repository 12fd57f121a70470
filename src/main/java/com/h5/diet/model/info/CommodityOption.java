/*
 * One product specification: its id, its display name and the CommodityValue choices under it.
 */
package com.h5.diet.model.info;

import java.io.Serializable;
import java.util.List;

/** 商品规格 */
public class CommodityOption implements Serializable {

	private static final long serialVersionUID = 1L;

	private String option_id;
	private String name;
	/**
	 * Null until setValue runs. The list is stored by reference, so later changes to it are
	 * visible through getValue.
	 */
	private List<CommodityValue> value;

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

	public List<CommodityValue> getValue() {
		return value;
	}

	public void setValue(List<CommodityValue> value) {
		this.value = value;
	}
}
