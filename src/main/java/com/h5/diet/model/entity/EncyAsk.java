/*
 * Read-only quiz question. Check the answer as text with "1".equals(answer) instead of parsing it.
 * point is an int that reads 0 until assigned.
 */
package com.h5.diet.model.entity;

import java.io.Serializable;

/**
 * 一道判断题：answer 为 "1" 表示正确、"0" 表示错误
 */
public class EncyAsk implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String answer;
	/** 答案解析 */
	private String depict;
	/** 答对可得的乐券 */
	private int point;

	public String getTitle() {
		return title;
	}

	public String getAnswer() {
		return answer;
	}

	public String getDepict() {
		return depict;
	}

	public int getPoint() {
		return point;
	}
}
