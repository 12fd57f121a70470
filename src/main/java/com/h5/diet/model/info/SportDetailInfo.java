/*
 * Adds nothing to SysResVo beyond its own type.
 */
package com.h5.diet.model.info;

/** 应答对象（SportDetailInfo 请求，当前无页面读取其内容） */
public class SportDetailInfo extends SysResVo {

	private static final long serialVersionUID = 1L;
}
