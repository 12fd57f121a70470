/*
 * Checkout handler for the local cart. It scans the stored products for a checked one, then opens
 * the order form if a user is logged in, or the login screen if not.
 */
package com.h5.diet.activity.market;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.login.UserLoginActivity;
import com.h5.diet.util.ShopDataStore;
import com.h5.diet.util.ToastUtil;

/**
 * Settling needs at least one checked item and a logged-in user, judged by getLoginUser being
 * non-null, as the online cart's CheckoutClickListener does.
 */
class CartSettleListener implements View.OnClickListener {
	final ShoppingCartActivity activity;

	CartSettleListener(ShoppingCartActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View arg0) {
		// The scan stops at the first checked product, since one is enough to proceed.
		boolean selected = false;
		for (int i = 0; i < ShopDataStore.getInstance().getProducts().size(); i++) {
			if (ShopDataStore.getInstance().getProducts().get(i).isChecked()) {
				selected = true;
				break;
			}
		}

		if (selected) {
			if (activity.app.getLoginUser() != null) {
				Intent i = new Intent();
				i.setClass(activity.appContext, OrderFormActivity.class);
				// Starting an activity from the application context rather than an activity
				// requires FLAG_ACTIVITY_NEW_TASK.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.appContext.startActivity(i);
			} else {
				Intent i = new Intent();
				i.setClass(activity.appContext, UserLoginActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.appContext.startActivity(i);
			}
		} else {
			// With nothing checked, only this toast appears and no screen opens.
			ToastUtil.showMessage(activity.appContext, "请选择所要购买的商品");
		}
	}
}
