/*
 * Carries a points count (piece) and a list of ProductPrizeItem entries. The accessors only store
 * and return these values.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.util.List;

public class ProductPrizeEntity extends SysResVo {

	/**
	* 积分数
	*/
	private int piece;

	/**
	* 推荐的商品集合
	*/
	private List<ProductPrizeItem> productlist;

	
	public int getPiece() {
		return piece;
	}

	public void setPiece(int piece) {
		this.piece = piece;
	}

	public List<ProductPrizeItem> getProductlist() {
		return productlist;
	}

	public void setProductlist(List<ProductPrizeItem> productlist) {
		this.productlist = productlist;
	}


}
