package com.h5.diet.model.entity;

/** 广告位商品：名称、图片、链接、收藏数、购买数 */
public class AD {

	/**
	 * The link is kept as text.
	 */
	private String url;
	private String name;
	private String pic;
	/**
	 * These counts are Strings here, while Product holds the same counts as ints, so they must be
	 * parsed before any arithmetic.
	 */
	private String collectNum;
	private String hasbuyNum;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getCollectNum() {
		return collectNum;
	}

	public void setCollectNum(String collectNum) {
		this.collectNum = collectNum;
	}

	public String getHasbuyNum() {
		return hasbuyNum;
	}

	public void setHasbuyNum(String hasbuyNum) {
		this.hasbuyNum = hasbuyNum;
	}
}
