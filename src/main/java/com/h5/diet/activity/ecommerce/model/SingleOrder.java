/*
 * Wraps a single Order next to the inherited SysResVo fields; the order is null until setOrder is
 * called.
 */
package com.h5.diet.activity.ecommerce.model;

import com.h5.diet.model.info.SysResVo;

public class SingleOrder extends SysResVo {

	Order order;

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}
}
