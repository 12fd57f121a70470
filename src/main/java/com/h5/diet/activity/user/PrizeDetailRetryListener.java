/*
 * Click listener on the prize detail alert that closes it, marks a confirm as pending, then opens
 * address selection.
 */
package com.h5.diet.activity.user;

import android.view.View;

class PrizeDetailRetryListener implements View.OnClickListener {
	final MyPrizeDetailActivity activity;

	PrizeDetailRetryListener(MyPrizeDetailActivity owner) {
		activity = owner;
	}

	@Override
	public void onClick(View view) {
		activity.alertDialog.dismiss();
		activity.confirmPending = true;
		activity.openSelectAddress();
	}
}
