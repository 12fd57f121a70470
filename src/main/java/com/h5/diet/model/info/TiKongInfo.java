/*
 * Both response shapes share this class, and any fields a response does not fill stay null.
 */
package com.h5.diet.model.info;

import com.h5.diet.model.entity.Meal;

import java.util.List;

/** 体控计划：不带日期时为计划的日期轴（startDate、dayList），带日期时为当天三餐，solarDate 为当天节气 */
public class TiKongInfo extends SysResVo {

	private static final long serialVersionUID = 1L;

	/**
	 * All dates are strings; no parsing or time zone handling happens here.
	 */
	private String solarDate;
	private String startDate;
	/**
	 * Null until setDayList runs. The list is held by reference, and its order is kept as given.
	 */
	private List<String> dayList;
	/**
	 * The three meal lists follow the same rule: null until set, and held by reference.
	 */
	private List<Meal> breakfast;
	private List<Meal> lunch;
	private List<Meal> supper;

	public String getSolarDate() {
		return solarDate;
	}

	public void setSolarDate(String solarDate) {
		this.solarDate = solarDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public List<String> getDayList() {
		return dayList;
	}

	public void setDayList(List<String> dayList) {
		this.dayList = dayList;
	}

	public List<Meal> getBreakfast() {
		return breakfast;
	}

	public void setBreakfast(List<Meal> breakfast) {
		this.breakfast = breakfast;
	}

	public List<Meal> getLunch() {
		return lunch;
	}

	public void setLunch(List<Meal> lunch) {
		this.lunch = lunch;
	}

	public List<Meal> getSupper() {
		return supper;
	}

	public void setSupper(List<Meal> supper) {
		this.supper = supper;
	}
}
