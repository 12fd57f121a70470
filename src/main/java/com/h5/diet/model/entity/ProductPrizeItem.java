/*
 * Read-only prize with text fields. proBn must be parsed, e.g. "5" to 5, before it is compared
 * with a fragment count.
 */
package com.h5.diet.model.entity;

/** 可兑换的奖品：proBn 为兑换所需的碎片数 */
public class ProductPrizeItem {

	private String id;
	private String name;
	private String proBn;
	private String picUrl;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getProBn() {
		return proBn;
	}

	public String getPicUrl() {
		return picUrl;
	}
}
