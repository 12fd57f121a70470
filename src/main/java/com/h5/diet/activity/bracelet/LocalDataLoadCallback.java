/*
 * Event listener that calls the fragment's initLoaclData on every event it receives, without
 * reading the Intent.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class LocalDataLoadCallback implements EventManager.EventListener {
	final MyBraceletFragment fragment;
	LocalDataLoadCallback(MyBraceletFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onEvent(Intent data) {
		fragment.initLoaclData();
	}
}
