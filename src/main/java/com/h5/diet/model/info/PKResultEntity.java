/*
 * Three string fields on top of SysResVo, each with a plain getter and setter.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 体重对比结果：今日体重与目标体重
 */
public class PKResultEntity extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Weights are strings, so a value such as "60.5" must be parsed before any difference is
	 * computed.
	 */
	private String weight; // 今日体重
	private String target; // 目标体重
	private String desc;

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
