/*
 * Event listener that reloads the prize list and then the address list, in that order, ignoring
 * the intent.
 */
package com.h5.diet.activity.user;

import android.content.Intent;

import com.h5.diet.util.EventManager.EventListener;

class PrizeReloadCallback implements EventListener {
	final MyPrizeActivity activity;

	PrizeReloadCallback(MyPrizeActivity owner) {
		activity = owner;
	}

	@Override
	public void onEvent(Intent intent) {
		activity.loadPrizeList();
		activity.loadAddressList();
	}
}
