/*
 * Two HotInfo lists with getters only, so both are filled by reflection or deserialization and are
 * null if absent.
 */
package com.h5.diet.model.info;

import java.util.List;

/**
 * 享瘦百科首页：顶部热门与分页的文章列表
 */
public class EncyclopediaInfo extends SysResVo {

	private static final long serialVersionUID = 1L;

	private List<HotInfo> hot;
	private List<HotInfo> list;

	public List<HotInfo> getHot() {
		return hot;
	}

	public List<HotInfo> getList() {
		return list;
	}
}
