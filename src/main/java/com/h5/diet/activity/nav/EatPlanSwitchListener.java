/*
 * Switches the activity to tab 2 on every event, the same index the bottom eat-plan item sets; the
 * intent is ignored.
 */
package com.h5.diet.activity.nav;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class EatPlanSwitchListener implements EventManager.EventListener {
	final NavBottomActivity activity;

	EatPlanSwitchListener(NavBottomActivity navBottomActivity) {
		this.activity=navBottomActivity;
	}

	@Override
	public void onResult(Intent intent) {
		activity.selectedIndex=2;
		activity.showTab(activity.selectedIndex);
	
		
	}

}
