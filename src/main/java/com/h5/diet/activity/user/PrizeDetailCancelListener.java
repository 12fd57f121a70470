/*
 * Click listener on the prize detail alert that closes the dialog and then submits the lottery
 * order.
 */
package com.h5.diet.activity.user;

import android.view.View;

class PrizeDetailCancelListener implements View.OnClickListener {
	final MyPrizeDetailActivity activity;

	PrizeDetailCancelListener(MyPrizeDetailActivity owner) {
		activity = owner;
	}

	@Override
	public void onClick(View view) {
		activity.alertDialog.dismiss();
		activity.submitLotteryOrder();
	}
}
