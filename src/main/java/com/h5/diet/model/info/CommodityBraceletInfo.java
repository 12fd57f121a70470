/*
 * Product record with an id, code, name, text price, description and a BigDecimal fee, all set
 * through plain accessors.
 */
package com.h5.diet.model.info;

import java.io.Serializable;
import java.math.BigDecimal;

/** 手环商品信息 */
public class CommodityBraceletInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String product_id;
	private String code;
	private String name;
	/**
	 * Held as text, unchanged from what was set; parse it before doing arithmetic.
	 */
	private String price;
	private String description;
	/**
	 * BigDecimal keeps decimal sums exact: 0.1 plus 0.2 gives 0.3, not the double result
	 * 0.30000000000000004.
	 */
	private BigDecimal fee;

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getFee() {
		return fee;
	}

	public void setFee(BigDecimal fee) {
		this.fee = fee;
	}
}
