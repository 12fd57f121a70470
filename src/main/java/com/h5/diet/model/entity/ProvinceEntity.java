/*
 * Geography response whose only addition is a getter-only list of ProvinceEntitItem that stays
 * null until assigned.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.util.List;

public class ProvinceEntity extends SysResVo {

	private static final long serialVersionUID = 1L;

	private List<ProvinceEntitItem> geography;

	public List<ProvinceEntitItem> getGeography() {
		return geography;
	}
}
