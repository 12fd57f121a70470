/*
 * Event listener that ignores the delivered Intent and has BandEventsActivity request its address
 * list again.
 */
package com.h5.diet.fragment;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class MyAddressCallback implements EventManager.EventListener {

	final BandEventsActivity activity;

	MyAddressCallback(BandEventsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIntentResult(Intent intent) {
		activity.requestMyAddressList();
	}
}
