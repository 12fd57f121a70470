/*
 * Two float fields with accessors over SysResVo.
 */
package com.h5.diet.model.info;

/** 体重管理（manageweight/user 应答）：当前体重、目标体重（kg，未设置为 0） */
public class UserWeightInfo extends SysResVo {

	private static final long serialVersionUID = 1L;

	private float weight;
	/**
	 * Because an unset target reads 0, a check such as targetWeight > 0 separates set targets from
	 * unset ones.
	 */
	private float targetWeight;

	public float getWeight() {
		return weight;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	public float getTargetWeight() {
		return targetWeight;
	}

	public void setTargetWeight(float targetWeight) {
		this.targetWeight = targetWeight;
	}
}
