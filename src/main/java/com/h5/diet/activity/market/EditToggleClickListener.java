/*
 * Switches the cart screen between edit mode and normal mode, sets the new mode on every product
 * in ShopDataStore, and changes the title button label.
 */
package com.h5.diet.activity.market;

import android.view.View;

import com.h5.diet.util.ShopDataStore;

/**
 * 编辑按钮的点击监听器
 */
class EditToggleClickListener implements View.OnClickListener {
	final ShoppingCartOnlineActivity activity;

	EditToggleClickListener(ShoppingCartOnlineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.editMode = !activity.editMode;
		for (int i = 0; i < ShopDataStore.getInstance().getCartProducts()
				.size(); i++) {
			ShopDataStore.getInstance().getCartProducts().get(i)
					.setEdit(activity.editMode);
			activity.adapter.notifyDataSetChanged();
		}
		// The label reads cancel while editing and edit otherwise.
		if (activity.editMode) {
			activity.setNextName("取消");
		} else {
			activity.setNextName("编辑");
		}
	}
}
