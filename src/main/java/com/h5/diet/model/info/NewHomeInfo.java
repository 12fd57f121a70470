/*
 * Declares no fields or methods beyond those of SysResVo.
 */
package com.h5.diet.model.info;

/** 应答对象（NewHomeInfo 请求，当前无页面读取其内容） */
public class NewHomeInfo extends SysResVo {

	private static final long serialVersionUID = 1L;
}
