/*
 * Event listener that reloads the address list whenever its event fires, ignoring the intent.
 */
package com.h5.diet.activity.user;

import android.content.Intent;

import com.h5.diet.util.EventManager.EventListener;

class PrizeRefreshCallback implements EventListener {
	final MyPrizeActivity activity;

	PrizeRefreshCallback(MyPrizeActivity owner) {
		activity = owner;
	}

	@Override
	public void onEvent(Intent intent) {
		activity.loadAddressList();
	}
}
