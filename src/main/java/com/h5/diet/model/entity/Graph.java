/*
 * Represents one chart point: two date strings and one numeric value. The accessors only store and
 * return these fields.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

public class Graph extends SysResVo implements Serializable {

	/** 每天的日期*/
	private String dateTxt;
	/** 每天的日期*/
	private String dates;
	/** 每天的数值*/
	private double values;

	public String getDateTxt() {
		return dateTxt;
	}

	public void setDateTxt(String dateTxt) {
		this.dateTxt = dateTxt;
	}

	public String getDates() {
		return dates;
	}

	public void setDates(String dates) {
		this.dates = dates;
	}

	/**
	 * values is a primitive double, so a point that was never set reads 0.0 rather than null, and
	 * it cannot mark a missing reading.
	 */
	public double getValues() {
		return values;
	}

	public void setValues(double values) {
		this.values = values;
	}

}
