/*
 * Response class adding nothing to the inherited SysResVo fields.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

/** 应答对象（MealAfterEntity 请求，当前无页面读取其内容） */
public class MealAfterEntity extends SysResVo {

	private static final long serialVersionUID = 1L;
}
