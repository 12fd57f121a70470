/*
 * Copies the intent's "index" extra into the activity's selectedIndex, defaulting to 0. It does
 * not call showTab, so the visible tab does not change here.
 */
package com.h5.diet.activity.nav;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class IndexIntentListener implements EventManager.EventListener {
	final NavBottomActivity activity;

	IndexIntentListener(NavBottomActivity navBottomActivity) {
		this.activity=navBottomActivity;
	}

	@Override
	public void onResult(Intent intent) {
		activity.selectedIndex = intent.getIntExtra("index", 0);	
	}
	

}
