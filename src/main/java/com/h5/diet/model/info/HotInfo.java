/*
 * Read-only article record: six string fields with getters and no setters, so the values arrive
 * through reflection or deserialization.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 百科首页的一篇文章：imgs 为列表小图，imgm 为顶部热门的中图，tag 为 "hot"/"new" 角标
 */
public class HotInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String imgs;
	private String imgm;
	/**
	 * Any other text is stored unchanged; nothing here restricts the value.
	 */
	private String tag;
	private String source;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImgs() {
		return imgs;
	}

	public String getImgm() {
		return imgm;
	}

	public String getTag() {
		return tag;
	}

	public String getSource() {
		return source;
	}
}
