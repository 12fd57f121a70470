package com.h5.diet.activity.user;

import android.content.Intent;

import com.h5.diet.util.EventManager.EventListener;

/**
 * Event listener of the detail screen: an address was added or changed elsewhere, so the address
 * list is requested again.
 */
class PrizeRefreshListener implements EventListener {
	final MyPrizeDetailActivity activity;

	PrizeRefreshListener(MyPrizeDetailActivity owner) {
		activity = owner;
	}

	@Override
	public void onEvent(Intent intent) {
		activity.requestAddressList();
	}
}
