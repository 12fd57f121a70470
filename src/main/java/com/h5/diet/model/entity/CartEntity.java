/*
 * Server cart response that wraps a list of CartProduct. cartList stays null until assigned, so
 * read it with a null check.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.util.List;

/** 服务器购物车应答 */
public class CartEntity extends SysResVo {

	private static final long serialVersionUID = 1L;

	private List<CartProduct> cartList;

	public List<CartProduct> getCartList() {
		return cartList;
	}

	public void setCartList(List<CartProduct> cartList) {
		this.cartList = cartList;
	}
}
