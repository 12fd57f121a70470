/*
 * Carries one order between the ordering and payment steps, using plain getters and setters over
 * strings, two int fields and an optional nested Color choice. Because it is Serializable, a whole
 * BaseOrder, color included, can be passed through Java serialization.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/** 下单与支付之间传递的订单：购买时带商品、数量、颜色与活动，支付时只带订单号 */
public class BaseOrder implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orderId;
	private String uid;
	private String productId;
	/**
	 * Unset int fields read 0, so an order built without calling setQuantity reports a quantity of
	 * 0, not 1.
	 */
	private int quantity;
	private String activityId;
	/**
	 * Defaults to 0 when never set; no value range is checked here.
	 */
	private int payType;
	/**
	 * Null until setColor is called. Color is Serializable itself, otherwise serializing a
	 * BaseOrder that holds one would fail with NotSerializableException.
	 */
	private Color color;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	/** 选中的颜色选项 */
	public static class Color implements Serializable {

		private static final long serialVersionUID = 1L;

		private String optionId;
		private String corlorId;
		private String corlorName;

		public String getOptionId() {
			return optionId;
		}

		public void setOptionId(String optionId) {
			this.optionId = optionId;
		}

		public String getCorlorId() {
			return corlorId;
		}

		public void setCorlorId(String corlorId) {
			this.corlorId = corlorId;
		}

		public String getCorlorName() {
			return corlorName;
		}

		public void setCorlorName(String corlorName) {
			this.corlorName = corlorName;
		}
	}
}
