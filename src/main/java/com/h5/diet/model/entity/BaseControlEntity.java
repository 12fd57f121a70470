/*
 * Extends SysResVo with a single description, which has a getter but no setter.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

/** 兑换奖品应答：code "00001" 为成功，否则 description 为原因 */
public class BaseControlEntity extends SysResVo {

	private static final long serialVersionUID = 1L;

	private String description;

	public String getDescription() {
		return description;
	}
}
