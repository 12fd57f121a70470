/*
 * Event listener that ignores the delivered Intent and calls NavBCPActivity.loadLoginInfo.
 */
package com.h5.diet.fragment;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class LoginInfoCallback implements EventManager.EventListener {

	final NavBCPActivity activity;

	LoginInfoCallback(NavBCPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIntentResult(Intent intent) {
		activity.loadLoginInfo();
	}
}
