/*
 * Groups four lists, three of Meal and one of Sport, on top of SysResVo with plain accessors.
 */
package com.h5.diet.model.info;

import com.h5.diet.model.entity.Meal;
import com.h5.diet.model.entity.Sport;

import java.util.List;

/** 某天的膳食方案：三餐与运动 */
public class MealPlanInfo extends SysResVo {

	private static final long serialVersionUID = 1L;

	/**
	 * Each list is null until its setter runs, and is held by reference rather than copied.
	 */
	private List<Meal> breakfast;
	private List<Meal> lunch;
	private List<Meal> supper;
	/**
	 * Sport entries are kept separate from the three meal lists.
	 */
	private List<Sport> sport;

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

	public List<Sport> getSport() {
		return sport;
	}

	public void setSport(List<Sport> sport) {
		this.sport = sport;
	}
}
