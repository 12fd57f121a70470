/*
 * Two string fields with plain accessors, shared by every subclass that extends this class.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 所有应答对象的基类：code 为业务码，responseContent 为空表示成功，否则为给用户看的错误信息
 */
public class SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both fields stay null until their setters run.
	 */
	private String code;
	private String responseContent;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getResponseContent() {
		return responseContent;
	}

	public void setResponseContent(String responseContent) {
		this.responseContent = responseContent;
	}
}
