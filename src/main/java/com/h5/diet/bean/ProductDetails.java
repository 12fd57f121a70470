/*
 * Carries one product's display data as a Serializable bean: name, description, image, list price,
 * discounted price, second_kill quantity, duration and status, and its list of Option specs.
 * Accessors store and return values directly without checks.
 */
package com.h5.diet.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductDetails implements Serializable{

	// 图片url
	private String image;
	// 折后价格
	private float activePrice;
	// 秒杀数量
	private int second_kill_quantity;
	// 持续时间
	private int second_kill_duration;
	// 价格
	private float price;
	// 商品名
	private String name;
	// 商品描述
	private String description;
	// 秒杀的状态
	private int second_kill_status;

	// 规格
	private ArrayList<Option> option;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * activePrice is independent of price; nothing here derives one from the other.
	 */
	public float getActivePrice() {
		return activePrice;
	}

	public void setActivePrice(float activePrice) {
		this.activePrice = activePrice;
	}

	public int getSecond_kill_quantity() {
		return second_kill_quantity;
	}

	public void setSecond_kill_quantity(int second_kill_quantity) {
		this.second_kill_quantity = second_kill_quantity;
	}

	public int getSecond_kill_duration() {
		return second_kill_duration;
	}

	public void setSecond_kill_duration(int second_kill_duration) {
		this.second_kill_duration = second_kill_duration;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getSecond_kill_status() {
		return second_kill_status;
	}

	public void setSecond_kill_status(int second_kill_status) {
		this.second_kill_status = second_kill_status;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public ArrayList<Option> getOption() {
		return option;
	}

	/**
	 * Stored by reference; leaving it null makes toString throw.
	 */
	public void setOption(ArrayList<Option> option) {
		this.option = option;
	}

	@Override
	public String toString() {
		// Calls option.size() directly, so option must be set first or a NullPointerException is
		// thrown. With two options the tail reads like "options=2[...]": the count followed by the
		// list's own text.
		return "ProductDetails [image=" + image + ", activePrice="
				+ activePrice + ", second_kill_quantity="
				+ second_kill_quantity + ", second_kill_duration="
				+ second_kill_duration + ", price=" + price + ", name=" + name
				+ ", description=" + description + ", second_kill_status="
				+ second_kill_status + ", options="
				+ option.size() +  option.toString() + "]";
	}

	
}
