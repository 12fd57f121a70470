/*
 * Switches the activity to tab 1 on every event, the same index the bottom tools item uses; the
 * intent is ignored.
 */
package com.h5.diet.activity.nav;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class ToolsSwitchListener implements EventManager.EventListener {
	final NavBottomActivity activity;

	ToolsSwitchListener(NavBottomActivity navBottomActivity) {
		this.activity=navBottomActivity;
	}

	@Override
	public void onResult(Intent intent) {
		activity.selectedIndex = 1;
		activity.showTab(activity.selectedIndex);
	}

}
