/*
 * Wraps the list of OrderSingleProduct entries. The list is null until setOrderList is called and
 * is held by reference.
 */
package com.h5.diet.model.info;

import com.h5.diet.model.entity.OrderSingleProduct;
import java.util.List;

/** 商城我的订单应答 */
public class OrderInfo extends SysResVo {

	private static final long serialVersionUID = 1L;

	private List<OrderSingleProduct> orderList;

	public List<OrderSingleProduct> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<OrderSingleProduct> orderList) {
		this.orderList = orderList;
	}
}
