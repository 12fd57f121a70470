/*
 * Article detail response that bundles an Ency with the user's like and favourite records and a
 * share link. All four are getter-only and stay null until assigned, so null-check each one before
 * reading its state.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;
import com.h5.diet.model.info.UserSetResultInfo;

/**
 * 百科详情：文章、当前用户的点赞与收藏记录（state 为 1 表示已点赞/已收藏）、分享链接
 */
public class EncyDetail extends SysResVo {

	private static final long serialVersionUID = 1L;

	private Ency article;
	private UserSetResultInfo baikeUp;
	private UserSetResultInfo collect;
	private String shareLink;

	public Ency getArticle() {
		return article;
	}

	public UserSetResultInfo getBaikeUp() {
		return baikeUp;
	}

	public UserSetResultInfo getCollect() {
		return collect;
	}

	public String getShareLink() {
		return shareLink;
	}
}
