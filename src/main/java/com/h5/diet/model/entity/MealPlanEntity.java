/*
 * One category group within a meal. name labels the group and recipeList holds its Meal dishes,
 * and the list stays null until set.
 */
package com.h5.diet.model.entity;

import java.util.List;

/** 按类别分组的一餐：time 0 早餐、1 午餐、2 晚餐，head 为该餐第一组 */
public class MealPlanEntity {

	/**
	 * True only on a meal's first group. For example, if breakfast (time 0) has two groups, the
	 * first has head true and the second false.
	 */
	private boolean head;
	private int time;
	private String name;
	private List<Meal> recipeList;

	public boolean isHead() {
		return head;
	}

	public void setHead(boolean head) {
		this.head = head;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Meal> getRecipeList() {
		return recipeList;
	}

	public void setRecipeList(List<Meal> recipeList) {
		this.recipeList = recipeList;
	}
}
