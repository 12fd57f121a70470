/*
 * Exposes the Ency article list read-only. With no setter, the list is filled by reflection or
 * deserialization.
 */
package com.h5.diet.model.info;

import com.h5.diet.model.entity.Ency;

import java.util.List;

/**
 * 百科搜索与专题列表的应答：文章列表
 */
public class EncyEntity extends SysResVo {

	private static final long serialVersionUID = 1L;

	private List<Ency> article;

	public List<Ency> getArticle() {
		return article;
	}
}
