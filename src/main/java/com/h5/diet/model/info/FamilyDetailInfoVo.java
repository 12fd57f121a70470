package com.h5.diet.model.info;

/** 应答对象（FamilyDetailInfoVo 请求，当前无页面读取其内容） */
public class FamilyDetailInfoVo extends SysResVo {

	private static final long serialVersionUID = 1L;
}
