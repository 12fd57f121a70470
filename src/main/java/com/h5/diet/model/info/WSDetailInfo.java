/*
 * A flat set of strings and two doubles with plain accessors; the class computes nothing itself.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 详情页的数值：当前值、与上次比较、合理区间、附加数值和达成率
 */
public class WSDetailInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Held as a string, so compare it against "-1", "0" or "1" as text, not as numbers.
	 */
	private String vary; // -1 偏低，0 正常，1 偏高
	private String desc;
	/**
	 * The user's value is text as well, so its unit or format is whatever was set.
	 */
	private String uservalue;
	/**
	 * nomo1 and nomo2 are doubles, while nomo1Value and nomo2Value are separate strings; setting
	 * one does not update the other.
	 */
	private double nomo1;
	private double nomo2;
	private String nomo1Value;
	private String nomo2Value;
	/**
	 * value1, value2 and rate are raw text and need parsing before any arithmetic.
	 */
	private String value1;
	private String value2;
	private String rate;

	public String getVary() {
		return vary;
	}

	public void setVary(String vary) {
		this.vary = vary;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getUservalue() {
		return uservalue;
	}

	public void setUservalue(String uservalue) {
		this.uservalue = uservalue;
	}

	public double getNomo1() {
		return nomo1;
	}

	public void setNomo1(double nomo1) {
		this.nomo1 = nomo1;
	}

	public double getNomo2() {
		return nomo2;
	}

	public void setNomo2(double nomo2) {
		this.nomo2 = nomo2;
	}

	public String getNomo1Value() {
		return nomo1Value;
	}

	public void setNomo1Value(String nomo1Value) {
		this.nomo1Value = nomo1Value;
	}

	public String getNomo2Value() {
		return nomo2Value;
	}

	public void setNomo2Value(String nomo2Value) {
		this.nomo2Value = nomo2Value;
	}

	public String getValue1() {
		return value1;
	}

	public void setValue1(String value1) {
		this.value1 = value1;
	}

	public String getValue2() {
		return value2;
	}

	public void setValue2(String value2) {
		this.value2 = value2;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}
}
