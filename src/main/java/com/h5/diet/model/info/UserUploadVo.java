/*
 * Adds one url string with accessors; it is null until set.
 */
package com.h5.diet.model.info;

/** 头像上传应答：新头像地址 */
public class UserUploadVo extends SysResVo {

	private static final long serialVersionUID = 1L;

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
