/*
 * Click listener that closes its ShoppingCartActivity. It backs the empty-cart button after the
 * last item is removed.
 */
package com.h5.diet.activity.market;

import android.view.View;

class CartCloseListener implements View.OnClickListener {
	final ShoppingCartActivity activity;

	CartCloseListener(ShoppingCartActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
