/*
 * Favourites response holding Product objects. list stays null until set, and each element is
 * itself a SysResVo.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;
import java.util.List;

/** 收藏的商品列表（列表接口，数组包在 list 下） */
public class CollectListEntity extends SysResVo {

	private static final long serialVersionUID = 1L;

	private List<Product> list;

	public List<Product> getList() {
		return list;
	}

	public void setList(List<Product> list) {
		this.list = list;
	}
}
