package com.h5.diet.activity.bracelet;

import android.content.Intent;

import com.h5.diet.util.EventManager;

/**
 * On "braselet_connect_success" (the pairing code matched), keeps the bracelet's address as the
 * bound one before BraceletConnectSuccessCallback redraws the page.
 */
class BindAddressCallback implements EventManager.EventListener {
	final MyBraceletFragment fragment;

	BindAddressCallback(MyBraceletFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(Intent data) {
		fragment.bindSuccess();
	}
}
