/*
 * Click listener bound to one prize row that closes the address dialog and then calls
 * onConfirmReceive with that row's position.
 */
package com.h5.diet.activity.user;

import android.view.View;

class PrizeDeleteListener implements View.OnClickListener {
	final MyPrizeActivity activity;
	private final int position;

	PrizeDeleteListener(MyPrizeActivity owner, int pos) {
		activity = owner;
		position = pos;
	}

	@Override
	public void onClick(View view) {
		activity.addressDialog.dismiss();
		try{
			activity.onConfirmReceive(position);
		}catch(Exception ex){}
	}

}
