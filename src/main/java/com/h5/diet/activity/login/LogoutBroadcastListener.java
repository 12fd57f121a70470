/*
 * On a logout event, writes empty strings over the saved account and password, then closes the
 * third-party login screen.
 */
package com.h5.diet.activity.login;

import android.content.Intent;

import com.h5.diet.common.AppPrefs;
import com.h5.diet.util.EventManager;

class LogoutBroadcastListener implements EventManager.EventListener {
	final OtherLoginActivity activity;
	LogoutBroadcastListener(OtherLoginActivity act) {
		activity = act;
	}

	@Override
	public void onEvent(Intent intent) {
		AppPrefs.saveAccount(activity.activityContext, "");
		AppPrefs.savePassword(activity.activityContext, "");
		activity.finish();
	}
}
