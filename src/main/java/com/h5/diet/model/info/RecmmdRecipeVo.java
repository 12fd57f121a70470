/*
 * Carries nothing beyond SysResVo's code and responseContent fields.
 */
package com.h5.diet.model.info;

/** 应答对象（RecmmdRecipeVo 请求，当前无页面读取其内容） */
public class RecmmdRecipeVo extends SysResVo {

	private static final long serialVersionUID = 1L;
}
