/*
 * Has no members of its own; it carries only SysResVo's two strings.
 */
package com.h5.diet.model.info;

/** 应答对象（SpecialEventInfo 请求，当前无页面读取其内容） */
public class SpecialEventInfo extends SysResVo {

	private static final long serialVersionUID = 1L;
}
