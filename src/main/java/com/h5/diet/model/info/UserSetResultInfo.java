/*
 * Getters only, so id and state arrive by reflection or deserialization; state reads 0 if absent.
 */
package com.h5.diet.model.info;

/** 应答对象（UserSetResultInfo 请求，当前无页面读取其内容） */
public class UserSetResultInfo extends SysResVo {

	private static final long serialVersionUID = 1L;

	/** 百科点赞、收藏记录：id 与 state（1 为已点赞/已收藏） */
	private String id;
	private int state;

	public String getId() {
		return id;
	}

	public int getState() {
		return state;
	}
}
