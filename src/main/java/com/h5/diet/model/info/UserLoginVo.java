/*
 * Four string fields over SysResVo with plain accessors; account sits alongside the credential
 * fields.
 */
package com.h5.diet.model.info;

/** 登录应答：uid、role、key 为之后请求的凭证 */
public class UserLoginVo extends SysResVo {

	private static final long serialVersionUID = 1L;

	private String uid;
	private String role;
	/**
	 * Stored as plain text in this object, so anything that logs or serializes the object exposes
	 * the value.
	 */
	private String key;
	private String account;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}
}
