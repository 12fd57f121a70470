/*
 * Three string fields on top of the inherited code and responseContent, each with a plain getter
 * and setter.
 */
package com.h5.diet.model.info;

/** 五行评测结果（elebeief 应答）：生日、所属五行及其饮食建议 */
public class ElementInfo extends SysResVo {

	private static final long serialVersionUID = 1L;

	/**
	 * Stored as text; no date parsing or validation happens in this class.
	 */
	private String birthday;
	private String element;
	private String content;

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getElement() {
		return element;
	}

	public void setElement(String element) {
		this.element = element;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
