/*
 * Home screen response that nests the other home types. MealPlan wraps MealPlanItemEntity dishes,
 * thinArtical lists ArticalEntity, userInfo is a HomeUserInfo, and graph lists HomeGraph points.
 * Every nested object and list stays null until assigned, so each part is null-checked on its own
 * before it is shown.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.util.List;

/**
 * 首页数据：当前节气及其第几天、时段（早上/中午/晚上/睡前）与该时段的推荐菜、热门文章、
 * 用户身体数据和体重曲线
 */
public class NavHomeInfo extends SysResVo {

	private static final long serialVersionUID = 1L;

	/**
	 * Name of the current term as text.
	 */
	private String currentTerm;
	/**
	 * Day number within the current term, 0 until set.
	 */
	private int dayofsolar;
	/**
	 * Text label of the current slot; mealplan holds the dishes for that slot.
	 */
	private String timeslot;
	/**
	 * Null until set, and even when set its stufflist may still be null.
	 */
	private MealPlan mealplan;
	private List<ArticalEntity> thinArtical;
	private HomeUserInfo userInfo;
	/**
	 * Weight-curve points in list order, each pairing a numeric value with a date label.
	 */
	private List<HomeGraph> graph;

	public String getCurrentTerm() {
		return currentTerm;
	}

	public void setCurrentTerm(String currentTerm) {
		this.currentTerm = currentTerm;
	}

	public int getDayofsolar() {
		return dayofsolar;
	}

	public void setDayofsolar(int dayofsolar) {
		this.dayofsolar = dayofsolar;
	}

	public String getTimeslot() {
		return timeslot;
	}

	public void setTimeslot(String timeslot) {
		this.timeslot = timeslot;
	}

	public MealPlan getMealplan() {
		return mealplan;
	}

	public void setMealplan(MealPlan mealplan) {
		this.mealplan = mealplan;
	}

	public List<ArticalEntity> getThinArtical() {
		return thinArtical;
	}

	public void setThinArtical(List<ArticalEntity> thinArtical) {
		this.thinArtical = thinArtical;
	}

	public HomeUserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(HomeUserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public List<HomeGraph> getGraph() {
		return graph;
	}

	public void setGraph(List<HomeGraph> graph) {
		this.graph = graph;
	}

	/** 时段推荐 */
	public static class MealPlan {
		/**
		 * MealPlan is a static nested class, so it can be created without any NavHomeInfo
		 * instance. Its only content is this list of recommended dishes.
		 */
		private List<MealPlanItemEntity> stufflist;

		public List<MealPlanItemEntity> getStufflist() {
			return stufflist;
		}

		public void setStufflist(List<MealPlanItemEntity> stufflist) {
			this.stufflist = stufflist;
		}
	}
}
