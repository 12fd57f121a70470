/*
 * Describes one product line inside an order: id, name, image, option name, price text and
 * quantity. It is serializable so it can travel with its Order inside an Intent.
 */
package com.h5.diet.activity.ecommerce.model;

import java.io.Serializable;

/** 订单里的一件商品（随 Order 放进 Intent，所以可序列化） */
public class OrderOption implements Serializable {

	private static final long serialVersionUID = 1L;

	private String product_id;
	private String name;
	private String image;
	private String options_name;
	/**
	 * The price stays the text the server sent; nothing here does arithmetic on it.
	 */
	private String price;
	/**
	 * Quantity is 0 until it is set.
	 */
	private int quantity;

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
}
