/*
 * Holds one dated measurement for charts or lists. A start and end time are kept as separate hour
 * and minute strings. The time is also kept three more ways: a date string, a long value and a
 * display text, along with the measured value as a string. No accessor keeps these forms
 * consistent with each other. Whatever the setters receive is what the getters return.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

public class DateValueEntity extends SysResVo implements Serializable {
	/** 开始时间的小时  */
	private String shour;
	/** 开始时间的小时分钟  */
	private String sminutes;
	/** 结束时间的小时  */
	private String ehour;
	/** 结束时间的小时分钟  */
	private String eminutes;
	/** 时间   */
	private String createDate;
	/** 数值   */
	private String values;
	/** 时间   */
	private long createDt;
	/** 时间   */
	private String createTxt;

	/**
	 * createDtStr is an extra time string that stands apart from createDate, createDt and
	 * createTxt, and nothing here derives it from them.
	 */
	private String  createDtStr;

	/** 睡眠使用，入睡时间   */
	public String getCreateDtStr() {
		return createDtStr;
	}

	public void setCreateDtStr(String createDtStr) {
		this.createDtStr = createDtStr;
	}

	public String getShour() {
		return shour;
	}

	public void setShour(String shour) {
		this.shour = shour;
	}

	public String getSminutes() {
		return sminutes;
	}

	public void setSminutes(String sminutes) {
		this.sminutes = sminutes;
	}

	public String getEhour() {
		return ehour;
	}

	public void setEhour(String ehour) {
		this.ehour = ehour;
	}

	public String getEminutes() {
		return eminutes;
	}

	public void setEminutes(String eminutes) {
		this.eminutes = eminutes;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getValues() {
		return values;
	}

	public void setValues(String values) {
		this.values = values;
	}

	/**
	 * createDt is a primitive long that defaults to 0 when it was never set, unlike the string
	 * time fields, which default to null.
	 */
	public long getCreateDt() {
		return createDt;
	}

	public void setCreateDt(long createDt) {
		this.createDt = createDt;
	}

	public String getCreateTxt() {
		return createTxt;
	}

	public void setCreateTxt(String createTxt) {
		this.createTxt = createTxt;
	}
}
