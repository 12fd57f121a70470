/*
 * Read-only redemption record. state is text, so check it with "1".equals(state) instead of
 * parsing. No setters exist.
 */
package com.h5.diet.model.entity;

import java.io.Serializable;

/** 我的奖品（兑换记录）：state "0" 未领取，"1" 已领取 */
public class Prize implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orderId;
	/** 兑换的奖品（ProductPrizeItem 的 id） */
	private String productId;
	private String name;
	private String state;
	/**
	 * Free-text note, null until assigned.
	 */
	private String remark;
	private String picUrl;

	public String getOrderId() {
		return orderId;
	}

	public String getProductId() {
		return productId;
	}

	public String getName() {
		return name;
	}

	public String getState() {
		return state;
	}

	public String getRemark() {
		return remark;
	}

	public String getPicUrl() {
		return picUrl;
	}
}
