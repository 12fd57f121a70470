/*
 * Mutable dish record whose fields are all text. MealPlanEntity keeps lists of these under a group
 * name.
 */
package com.h5.diet.model.entity;

/** 膳食方案中的一道菜：fname 为所属类别 */
public class Meal {

	/**
	 * Dish id kept as text.
	 */
	private String id;
	private String name;
	private String pic;
	private String fname;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}
}
