/*
 * Server time response. now stays a formatted string, so parse it with the same pattern before
 * comparing times.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

/** 服务器当前时间，格式 yyyy-MM-dd HH:mm:ss */
public class ServiceTimeEntity extends SysResVo {

	private static final long serialVersionUID = 1L;

	private String now;

	public String getNow() {
		return now;
	}

	public void setNow(String now) {
		this.now = now;
	}
}
