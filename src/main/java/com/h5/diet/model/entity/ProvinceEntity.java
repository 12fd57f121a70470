package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

public class ProvinceEntity extends SysResVo {

	private static final long serialVersionUID = 1L;
}
