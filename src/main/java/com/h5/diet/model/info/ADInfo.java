/*
 * Ad slot response that wraps a list of AD items. The list stays null until assigned.
 */
package com.h5.diet.model.info;

import com.h5.diet.model.entity.AD;

import java.util.List;

/** 广告位列表 */
public class ADInfo extends SysResVo {

	private static final long serialVersionUID = 1L;

	private List<AD> adList;

	public List<AD> getAdList() {
		return adList;
	}

	public void setAdList(List<AD> adList) {
		this.adList = adList;
	}
}
