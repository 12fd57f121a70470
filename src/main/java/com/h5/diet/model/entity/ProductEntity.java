/*
 * Product list response. productList is null until set, and each element is itself a SysResVo.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;
import java.util.List;

/** 商品列表应答（列表接口，数组包在 productList 下） */
public class ProductEntity extends SysResVo {

	private static final long serialVersionUID = 1L;

	private List<Product> productList;

	public List<Product> getProductList() {
		return productList;
	}

	public void setProductList(List<Product> productList) {
		this.productList = productList;
	}
}
