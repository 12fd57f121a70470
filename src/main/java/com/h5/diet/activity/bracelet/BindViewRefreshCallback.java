/*
 * Event listener that only calls the fragment's checkIsbindBraceletView each time its event fires,
 * ignoring the Intent payload.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class BindViewRefreshCallback implements EventManager.EventListener {
	final MyBraceletFragment fragment;
	BindViewRefreshCallback(MyBraceletFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void onEvent(Intent data) {
		fragment.checkIsbindBraceletView();
	}
}
