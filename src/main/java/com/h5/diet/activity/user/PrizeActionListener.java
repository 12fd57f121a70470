/*
 * Click listener bound to one prize row. It closes the address dialog, then starts adding an
 * address for that row's position.
 */
package com.h5.diet.activity.user;

import android.view.View;

class PrizeActionListener implements View.OnClickListener {
	final MyPrizeActivity activity;
	private final int position;

	PrizeActionListener(MyPrizeActivity owner, int pos) {
		activity = owner;
		position = pos;
	}

	@Override
	public void onClick(View view) {
		activity.addressDialog.dismiss();
		activity.onAddAddress(position);

	}
}
