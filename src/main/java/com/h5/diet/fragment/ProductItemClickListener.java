/*
 * Opens the goods detail for a tapped row by passing the Product at the same position in
 * fragment.pdataList, along with 0, to goToGoodsDetail. The list rows must follow pdataList's
 * order.
 */
package com.h5.diet.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.h5.diet.bean.Product;

class ProductItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final FragmentJZQ fragment;

	ProductItemClickListener(FragmentJZQ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long l) {
		// 跳转到商品详情页面
		fragment.goToGoodsDetail((Product) fragment.pdataList.get(position), 0);

	}
}
