/*
 * Event listener that makes the bracelet main activity check again whether a bracelet is bound; it
 * ignores the intent.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;

import com.h5.diet.util.EventManager.EventListener;

// 是否绑定手环
class BindCheckListener implements EventListener {
	final BraceletMainActivity activity;

	BindCheckListener(BraceletMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction(Intent intent) {
		activity.checkIsbindBraceletView();
	}
}
