/*
 * Response that adds no fields to those inherited from SysResVo.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

/** 应答对象（问答是否结束，当前无页面读取其内容） */
public class AskIsOver extends SysResVo {

	private static final long serialVersionUID = 1L;
}
