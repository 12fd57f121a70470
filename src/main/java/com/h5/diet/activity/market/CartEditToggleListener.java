/*
 * Top-bar handler that flips the cart's edit mode and copies the new flag to every stored product.
 * It then refreshes the list and labels the button "取消" while editing and "编辑" otherwise.
 */
package com.h5.diet.activity.market;

import android.view.View;

import com.h5.diet.util.ShopDataStore;

class CartEditToggleListener implements View.OnClickListener {
	final ShoppingCartActivity activity;

	CartEditToggleListener(ShoppingCartActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.editMode = !activity.editMode;
		for (int i = 0; i < ShopDataStore.getInstance().getProducts().size(); i++) {
			ShopDataStore.getInstance().getProducts().get(i).setEdit(activity.editMode);
			activity.adapter.notifyDataSetChanged();
		}
		if (activity.editMode) {
			activity.setNextName("取消");
		} else {
			activity.setNextName("编辑");
		}
	}
}
