/*
 * Event listener that hides the loading bar and the target layout, shows the main bracelet layout,
 * then calls checkIsbindBraceletView after the layouts are switched.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;
import android.view.View;

import com.h5.diet.util.EventManager;

class BraceletMainShowCallback implements EventManager.EventListener {
	final MyBraceletFragment fragment;
	BraceletMainShowCallback(MyBraceletFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void onEvent(Intent data) {
		fragment.loadingbar.setVisibility(View.GONE);
		fragment.braceletTargerLayout.setVisibility(View.GONE);
		fragment.braceletMainlayout.setVisibility(View.VISIBLE);
		fragment.checkIsbindBraceletView();
	}
}
