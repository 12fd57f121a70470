/*
 * Holds a text error_code alongside the inherited code. As a String, it keeps leading zeros that
 * an int would drop.
 */
package com.h5.diet.model.info;

/** 第三方账号检查应答：error_code 为 "01014" 表示已绑定 */
public class ErrorEntity extends SysResVo {

	private static final long serialVersionUID = 1L;

	private String error_code;

	public String getError_code() {
		return error_code;
	}

	public void setError_code(String error_code) {
		this.error_code = error_code;
	}
}
