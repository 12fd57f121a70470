/*
 * Click listener that closes the prize screen's address dialog and does nothing else.
 */
package com.h5.diet.activity.user;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final MyPrizeActivity activity;

	DialogDismissListener(MyPrizeActivity owner) {
		activity = owner;
	}

	@Override
	public void onClick(View view) {
		activity.addressDialog.dismiss();
	}
}
