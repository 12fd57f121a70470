/*
 * Three string fields for one family member, added to the inherited code and responseContent with
 * plain accessors.
 */
package com.h5.diet.model.info;

/** 家人详情（family/{id} 应答）：编号、昵称、生日 */
public class FamilyDetailInfoVo extends SysResVo {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as text, so any comparison with other ids must be a string comparison.
	 */
	private String id;
	private String fname;
	private String birthday;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
}
