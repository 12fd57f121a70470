/*
 * Profile data on top of SysResVo: mostly strings, plus a double height, a float weight and an int
 * family count, each behind a getter and setter.
 */
package com.h5.diet.model.info;

/** 用户资料应答 */
public class UserDetailInfoVo extends SysResVo {

	private static final long serialVersionUID = 1L;

	private String nickName;
	private String sex;
	/**
	 * Birthday and sex are free text; nothing here validates them.
	 */
	private String birthday;
	private String avatar;
	private double height;
	/**
	 * Stored as a float, although the setter accepts a double.
	 */
	private float weight;
	private String homeProvince;
	private String home;
	private String phasesName;
	/**
	 * Defaults to 0 when unset; it is a plain count, not a list.
	 */
	private int familyCount;

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public double getHeight() {
		return height;
	}

	public void setHeight(double height) {
		this.height = height;
	}

	public float getWeight() {
		return weight;
	}

	public void setWeight(double weight) {
		// The cast narrows the value to float: 65.123456789 is stored as about 65.12346, and
		// getWeight returns that rounded value.
		this.weight = (float) weight;
	}

	public String getHomeProvince() {
		return homeProvince;
	}

	public void setHomeProvince(String homeProvince) {
		this.homeProvince = homeProvince;
	}

	public String getHome() {
		return home;
	}

	public void setHome(String home) {
		this.home = home;
	}

	/** 体质（五行）名称 */
	public String getPhasesName() {
		return phasesName;
	}

	public void setPhasesName(String phasesName) {
		this.phasesName = phasesName;
	}

	public int getFamilyCount() {
		return familyCount;
	}

	public void setFamilyCount(int familyCount) {
		this.familyCount = familyCount;
	}
}
