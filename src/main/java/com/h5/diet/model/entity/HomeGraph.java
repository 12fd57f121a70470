/*
 * One point of the weight curve. values is the numeric reading, 0.0 until set, and datesTxt is its
 * date label as text.
 */
package com.h5.diet.model.entity;

/** 体重曲线上的一点 */
public class HomeGraph {

	private double values;
	private String datesTxt;

	public double getValues() {
		return values;
	}

	public void setValues(double values) {
		this.values = values;
	}

	public String getDatesTxt() {
		return datesTxt;
	}

	public void setDatesTxt(String datesTxt) {
		this.datesTxt = datesTxt;
	}
}
