/*
 * Wraps the returned list of BraceletSetEntity items alongside the shared code and responseContent
 * fields.
 */
package com.h5.diet.model.info;

import java.io.Serializable;
import java.util.List;

/**
 * 手环设置列表（bracelet/setting/query 的应答）
 */
public class BraceletSetDataEntity extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until set, so callers must check it before iterating.
	 */
	private List<BraceletSetEntity> braceletList;

	public List<BraceletSetEntity> getBraceletList() {
		return braceletList;
	}

	public void setBraceletList(List<BraceletSetEntity> braceletList) {
		this.braceletList = braceletList;
	}
}
