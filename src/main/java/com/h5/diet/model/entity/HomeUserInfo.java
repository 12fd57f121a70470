/*
 * Mutable holder for the home screen's body figures. Every field is a String, so any maths needs
 * parsing first, e.g. weight "60.5" with weightvary "-1.2" become 60.5 and -1.2. Three
 * measurements pair with a change field: weight with weightvary, bmi with bmivary and brf with
 * brfvary. bmi arrives ready-made, and nothing here derives it from height and weight.
 */
package com.h5.diet.model.entity;

/** 首页的用户身体数据（数值为字符串，vary 为变化量） */
public class HomeUserInfo {

	/**
	 * five and cons are plain text fields with no change partner.
	 */
	private String five;
	private String cons;
	private String height;
	private String weight;
	private String bmi;
	/**
	 * Step count kept as text with no vary field.
	 */
	private String step;
	private String brf;
	private String brfvary;
	private String bmivary;
	private String weightvary;

	public String getFive() {
		return five;
	}

	public void setFive(String five) {
		this.five = five;
	}

	public String getCons() {
		return cons;
	}

	public void setCons(String cons) {
		this.cons = cons;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getBmi() {
		return bmi;
	}

	public void setBmi(String bmi) {
		this.bmi = bmi;
	}

	public String getStep() {
		return step;
	}

	public void setStep(String step) {
		this.step = step;
	}

	public String getBrf() {
		return brf;
	}

	public void setBrf(String brf) {
		this.brf = brf;
	}

	public String getBrfvary() {
		return brfvary;
	}

	public void setBrfvary(String brfvary) {
		this.brfvary = brfvary;
	}

	public String getBmivary() {
		return bmivary;
	}

	public void setBmivary(String bmivary) {
		this.bmivary = bmivary;
	}

	public String getWeightvary() {
		return weightvary;
	}

	public void setWeightvary(String weightvary) {
		this.weightvary = weightvary;
	}
}
