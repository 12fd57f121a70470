/*
 * Bracelet user profile that is a SysResVo response and is serializable, so it can be passed
 * whole. sex and birthday stay as unparsed text. age, height and weight are ints that read 0 until
 * set, and no setter checks their range.
 */
package com.h5.diet.model.bracelet;

import com.h5.diet.model.info.SysResVo;
import java.io.Serializable;

/**
 * 手环用户基本信息：性别（1 男，0 女）、年龄、身高(cm)、体重(kg)、生日
 */
public class BraceletUserBasicEntity extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sex;
	private int age;
	private int height;
	private int weight;
	private String birthday;

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
}
