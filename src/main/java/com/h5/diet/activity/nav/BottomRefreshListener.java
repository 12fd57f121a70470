/*
 * Rebuilds the activity's pages through resetPages on every event it receives; the intent's
 * contents are ignored.
 */
package com.h5.diet.activity.nav;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class BottomRefreshListener implements EventManager.EventListener {
	final NavBottomActivity activity;
	BottomRefreshListener(NavBottomActivity navBottomActivity) {
		this.activity=navBottomActivity;
	}
	@Override
	public void onResult(Intent intent) {
		activity.resetPages();
	}
}
