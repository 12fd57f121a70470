/*
 * Click listener bound to one prize row that closes the address dialog and hands the row's
 * position to onModifyAddress.
 */
package com.h5.diet.activity.user;

import android.view.View;

class PrizeConfirmListener implements View.OnClickListener {
	final MyPrizeActivity activity;
	private final int position;

	PrizeConfirmListener(MyPrizeActivity owner, int pos) {
		activity = owner;
		position = pos;
	}

	@Override
	public void onClick(View view) {
		activity.addressDialog.dismiss();
		activity.onModifyAddress(position);
	}
}
