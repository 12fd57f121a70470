/*
 * Handler for the cart-refresh event. It rebinds the adapter and list view to the current store
 * products, and zeroes the total text when the intent marks the cart empty.
 */
package com.h5.diet.activity.market;

import android.content.Intent;

import com.h5.diet.util.EventManager;
import com.h5.diet.util.ShopDataStore;

class CartRefreshCallback implements EventManager.EventListener {
	final ShoppingCartActivity activity;

	CartRefreshCallback(ShoppingCartActivity act) {
		this.activity = act;
	}

	@Override
	public void onEvent(Intent intent) {
		if (intent != null) {
			// A missing "isEmpty" extra counts as true, but a null intent skips the reset
			// entirely.
			if (intent.getBooleanExtra("isEmpty", true) == true) {
				activity.totalText.setText("总计:￥0.0");
			}
		}
		activity.adapter.setItems(ShopDataStore.getInstance().getProducts());
		activity.listView.setAdapter(activity.adapter);
		activity.adapter.notifyDataSetChanged();
	}
}
