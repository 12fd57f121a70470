/*
 * Read-only question-bank entry with a text id and name and no setters.
 */
package com.h5.diet.model.entity;

import java.io.Serializable;

/**
 * 有奖问答的题库（类别）
 */
public class EncyQues implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	/** 题库名称 */
	private String tname;

	public String getId() {
		return id;
	}

	public String getTname() {
		return tname;
	}
}
