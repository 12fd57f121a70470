/*
 * Event listener that reloads the prize list whenever its event fires, ignoring the intent.
 */
package com.h5.diet.activity.user;

import android.content.Intent;

import com.h5.diet.util.EventManager.EventListener;

class PrizeLoadCallback implements EventListener {
	final MyPrizeActivity activity;

	PrizeLoadCallback(MyPrizeActivity owner) {
		activity = owner;
	}

	@Override
	public void onEvent(Intent intent) {
		activity.loadPrizeList();
	}
}
