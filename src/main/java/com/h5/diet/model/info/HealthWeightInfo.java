/*
 * Empty subclass of SysResVo with no fields or methods of its own.
 */
package com.h5.diet.model.info;

/** 应答对象（manageweight/right 健康体重），当前无页面读取其内容 */
public class HealthWeightInfo extends SysResVo {

	private static final long serialVersionUID = 1L;
}
