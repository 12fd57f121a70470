/*
 * Holds one nap as two strings: its start time and its length. Unlike most classes here, it does
 * not extend SysResVo.
 */
package com.h5.diet.model.entity;

public class NapEntity {
	/** 小睡时间 相对于0点的分钟数  */
	private String naptime;
	/** 小睡时长 单位小时 */
	private String napspace;

	/**
	 * With naptime counted in minutes from midnight, "810" corresponds to 13:30. Since both fields
	 * are strings, arithmetic on them needs a conversion first.
	 */
	public String getNaptime() {
		return naptime;
	}

	public void setNaptime(String naptime) {
		this.naptime = naptime;
	}

	public String getNapspace() {
		return napspace;
	}

	public void setNapspace(String napspace) {
		this.napspace = napspace;
	}

}
