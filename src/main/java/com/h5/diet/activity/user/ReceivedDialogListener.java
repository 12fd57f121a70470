package com.h5.diet.activity.user;

import android.view.View;

/**
 * "我知道了" after a claim: closes the dialog and the detail screen; the prize list has been told
 * to reload.
 */
class ReceivedDialogListener implements View.OnClickListener {
	final MyPrizeDetailActivity activity;

	ReceivedDialogListener(MyPrizeDetailActivity owner) {
		activity = owner;
	}

	@Override
	public void onClick(View view) {
		activity.alertDialog.dismiss();
		activity.finish();
	}
}
