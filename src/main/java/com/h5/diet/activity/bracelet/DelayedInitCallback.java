/*
 * Event listener that, on any event, schedules the fragment's initData through InitDataRunnable
 * one second later on the calling thread's Looper.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;
import android.os.Handler;

import com.h5.diet.util.EventManager;

class DelayedInitCallback implements EventManager.EventListener {
	final MyBraceletFragment fragment;
	DelayedInitCallback(MyBraceletFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onEvent(Intent data) {
		new Handler().postDelayed(new InitDataRunnable(this), 1000);
	}
}
