/*
 * Holds one page of the user's orders as a list of Order, on top of the common response fields
 * from SysResVo.
 */
package com.h5.diet.activity.ecommerce.model;

import com.h5.diet.model.info.SysResVo;
import java.util.ArrayList;

/** 我的订单一页（my/order 应答） */
public class OrderInfo extends SysResVo {

	private static final long serialVersionUID = 1L;

	private ArrayList<Order> myOrder;

	public ArrayList<Order> getMyOrder() {
		return myOrder;
	}

	public void setMyOrder(ArrayList<Order> myOrder) {
		this.myOrder = myOrder;
	}
}
