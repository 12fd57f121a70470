/*
 * A serializable flash-sale product whose status decides how ProductAdapter renders it: 0 shows a
 * countdown, 1 shows the sale as running, and any other value shows it as ended. Two timestamps
 * sit beside the status, and ProductAdapter subtracts them to get the wait before the sale.
 */
package com.h5.diet.bean;

import java.io.Serializable;

/** 限时抢购商品：status 0 未开始，1 抢购中，2 已结束 */
public class Product implements Serializable {

	private static final long serialVersionUID = 1L;

	private String product_id;
	private String activity_id;
	private String title;
	private String image;
	private int status;
	/**
	 * Read by ProductAdapter.countdownText together with second_kill_time; the difference is
	 * treated as milliseconds.
	 */
	private long sysTime;
	private long second_kill_time;

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getActivity_id() {
		return activity_id;
	}

	public void setActivity_id(String activity_id) {
		this.activity_id = activity_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getSysTime() {
		return sysTime;
	}

	public void setSysTime(long sysTime) {
		this.sysTime = sysTime;
	}

	public long getSecond_kill_time() {
		return second_kill_time;
	}

	public void setSecond_kill_time(long second_kill_time) {
		this.second_kill_time = second_kill_time;
	}
}
