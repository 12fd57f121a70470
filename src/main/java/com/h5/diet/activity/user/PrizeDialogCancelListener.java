/*
 * Click listener that closes the prize result dialog and reloads the prize list.
 */
package com.h5.diet.activity.user;

import android.view.View;

class PrizeDialogCancelListener implements View.OnClickListener {
	final MyPrizeActivity activity;

	PrizeDialogCancelListener(MyPrizeActivity owner) {
		activity = owner;
	}

	@Override
	public void onClick(View view) {
		activity.resultDialog.dismiss();
		activity.loadPrizeList();
	}
}
