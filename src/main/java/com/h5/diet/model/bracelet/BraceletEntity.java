/*
 * Carries bracelet readings as plain strings: per-metric value series for metabolic rate, bfr,
 * sleep, walking and water, per-metric flags for the current time, two "vary" strings, and a list
 * of dated points in brflist. No getter or setter converts or validates anything, so each getter
 * returns exactly what its setter stored, null included. Any series text such as "[123,321]" has
 * to be split into numbers by whoever reads it.
 */
package com.h5.diet.model.bracelet;

import com.h5.diet.model.entity.DateValueEntity;
import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;
import java.util.List;

public class BraceletEntity extends SysResVo implements Serializable {
	private String metabolic;//  代谢率 代谢率数组 "[123,321]"
	private String bfr;//  体脂率 体脂率数组  "[90.12,91.11]"
	private String sleep;//  睡眠"[13.30,11]"
	private String walk;//  步行 "[1211,2234]"
	/**
	 * The three state fields are strings rather than booleans, so a caller must compare their
	 * text, and an unset flag reads as null.
	 */
	private String walkstate;//  当前时间是否有步行数据
	private String sleepstate;//  当前时间是否有睡眠数据
	private String waterstate;//  当前时间是否有体水数据
	private String water;//  当天体水量数组
	/**
	 * walkvary and bfrvary have no format defined here; like the other fields they are stored and
	 * returned unchanged.
	 */
	private String walkvary;
	private String bfrvary;

	/**
	 * The setter stores the caller's list reference and the getter hands that same reference back,
	 * so changes made through either side show up in this object.
	 */
	private List<DateValueEntity> brflist;

	public List<DateValueEntity> getBrflist() {
		return brflist;
	}

	public void setBrflist(List<DateValueEntity> brflist) {
		this.brflist = brflist;
	}

	public String getWalkstate() {
		return walkstate;
	}

	public void setWalkstate(String walkstate) {
		this.walkstate = walkstate;
	}

	public String getSleepstate() {
		return sleepstate;
	}

	public void setSleepstate(String sleepstate) {
		this.sleepstate = sleepstate;
	}

	public String getWaterstate() {
		return waterstate;
	}

	public void setWaterstate(String waterstate) {
		this.waterstate = waterstate;
	}

	public String getWater() {
		return water;
	}

	public void setWater(String water) {
		this.water = water;
	}

	public String getMetabolic() {
		return metabolic;
	}

	public void setMetabolic(String metabolic) {
		this.metabolic = metabolic;
	}

	public String getBfr() {
		return bfr;
	}

	public void setBfr(String bfr) {
		this.bfr = bfr;
	}

	public String getSleep() {
		return sleep;
	}

	public void setSleep(String sleep) {
		this.sleep = sleep;
	}

	public String getWalk() {
		return walk;
	}

	public void setWalk(String walk) {
		this.walk = walk;
	}

	public String getBfrvary() {
		return bfrvary;
	}

	public void setBfrvary(String bfrvary) {
		this.bfrvary = bfrvary;
	}

	public String getWalkvary() {
		return walkvary;
	}

	public void setWalkvary(String walkvary) {
		this.walkvary = walkvary;
	}
}
