/*
 * Read-only question-bank info. quantity must be parsed, e.g. "10" to 10, before it is used as a
 * count.
 */
package com.h5.diet.model.entity;

import java.io.Serializable;

/**
 * 题库信息：quantity 为本题库的题目数（文本形式）
 */
public class EncyAskType implements Serializable {

	private static final long serialVersionUID = 1L;

	private String quantity;

	public String getQuantity() {
		return quantity;
	}
}
