/*
 * Plain holder for an int model, a double values and the strings dTime and original, each with a
 * getter and setter. CheckSumUtil.toMap would key dTime as "dTime".
 */
package com.h5.diet.activity.bracelet.protocol;

public class SynBodyBean {
	
	private int model;
	private double values;
	private String dTime;
	private String original;
	
	public int getModel() {
		return model;
	}
	public void setModel(int model) {
		this.model = model;
	}
	public double getValues() {
		return values;
	}
	public void setValues(double values) {
		this.values = values;
	}
	public String getdTime() {
		return dTime;
	}
	public void setdTime(String dTime) {
		this.dTime = dTime;
	}
	public String getOriginal() {
		return original;
	}
	public void setOriginal(String original) {
		this.original = original;
	}

	
}
