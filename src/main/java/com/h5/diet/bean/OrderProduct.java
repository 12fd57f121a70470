/*
 * A serializable line of an order: product name, image, chosen option name, quantity and price.
 * Nothing here combines quantity and price into a total.
 */
package com.h5.diet.bean;

import java.io.Serializable;

/** 订单中的商品 */
public class OrderProduct implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String image;
	private String options_name;
	private int quantity;
	/**
	 * Stored as a float; any line total has to be computed by the caller.
	 */
	private float price;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getOptions_name() {
		return options_name;
	}

	public void setOptions_name(String options_name) {
		this.options_name = options_name;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}
}
