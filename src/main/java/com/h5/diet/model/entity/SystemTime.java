/*
 * Carries a single long, sysTime, on top of SysResVo. It defaults to 0 when it was never set.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

public class SystemTime extends SysResVo {

	/**
	* 服务器系统时间
	*/
	private long sysTime;

	public long getSysTime() {
		return sysTime;
	}

	public void setSysTime(long sysTime) {
		this.sysTime = sysTime;
	}
	
}
