/*
 * Groups five BraGraphType series (step, brf, sleep, weight, water) into one object. Each accessor
 * pair only stores and returns its reference.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

public class BraGraphEntity extends SysResVo implements Serializable {
	/**
	 * Each series field stays null until its setter is called, so a reader must handle any of the
	 * five being absent.
	 */
	private BraGraphType step;// 步数
	private BraGraphType brf;// 体脂率   
	private BraGraphType sleep;// 睡眠
	private BraGraphType weight;// 体重  
	private BraGraphType water ;// 饮水量
	
	
	
	public BraGraphType getSleep() {
		return sleep;
	}
	public void setSleep(BraGraphType sleep) {
		this.sleep = sleep;
	}
	public BraGraphType getBrf() {
		return brf;
	}
	public void setBrf(BraGraphType brf) {
		this.brf = brf;
	}
	public BraGraphType getWeight() {
		return weight;
	}
	public void setWeight(BraGraphType weight) {
		this.weight = weight;
	}
	public BraGraphType getStep() {
		return step;
	}
	public void setStep(BraGraphType step) {
		this.step = step;
	}
	public BraGraphType getWater() {
		return water;
	}
	public void setWater(BraGraphType water) {
		this.water = water;
	}
	
}
