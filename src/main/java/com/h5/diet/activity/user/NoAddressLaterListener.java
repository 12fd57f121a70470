package com.h5.diet.activity.user;

import android.view.View;

/**
 * "以后领取" in the no-address prompt: only closes it.
 */
class NoAddressLaterListener implements View.OnClickListener {
	final MyPrizeDetailActivity activity;

	NoAddressLaterListener(MyPrizeDetailActivity owner) {
		activity = owner;
	}

	@Override
	public void onClick(View view) {
		activity.alertDialog.dismiss();
	}
}
