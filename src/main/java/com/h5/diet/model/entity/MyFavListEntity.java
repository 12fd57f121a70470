/*
 * Favourites response split into two lists of MyFavorite. Both are getter-only and null until
 * assigned, so check each before use.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.util.List;

/** 百科收藏列表应答：资讯收藏 article，食材收藏 stuff */
public class MyFavListEntity extends SysResVo {

	private static final long serialVersionUID = 1L;

	private List<MyFavorite> article;
	private List<MyFavorite> stuff;

	public List<MyFavorite> getArticle() {
		return article;
	}

	public List<MyFavorite> getStuff() {
		return stuff;
	}
}
