/*
 * Click listener that closes the ShoppingCartActivity it was built with. It serves both cart back
 * buttons.
 */
package com.h5.diet.activity.market;

import android.view.View;

class CartBackFinishListener implements View.OnClickListener {
	final ShoppingCartActivity activity;

	CartBackFinishListener(ShoppingCartActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
