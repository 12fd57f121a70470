package com.h5.diet.activity.user;

import android.view.View;

/**
 * "新建地址" in the no-address prompt: closes it and opens address creation.
 */
class NoAddressNewListener implements View.OnClickListener {
	final MyPrizeDetailActivity activity;

	NoAddressNewListener(MyPrizeDetailActivity owner) {
		activity = owner;
	}

	@Override
	public void onClick(View view) {
		activity.alertDialog.dismiss();
		activity.openAddressEdit();
	}
}
