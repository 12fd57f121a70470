/*
 * Holds one point of a detail-page curve as a serializable response object: a timestamp string, a
 * numeric value and a display label, each read and written through plain accessors.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 详情页曲线上的一个点：createDT 时间（yyyy-MM-dd HH:mm:ss），values 数值，createDate 显示用的日期或时刻
 */
public class WSGraphInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String createDT;
	/**
	 * The plotted value; as a primitive double it reads 0 when the reply never set it.
	 */
	private double values;
	private String createDate;

	public String getCreateDT() {
		return createDT;
	}

	public void setCreateDT(String createDT) {
		this.createDT = createDT;
	}

	public double getValues() {
		return values;
	}

	public void setValues(double values) {
		this.values = values;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
