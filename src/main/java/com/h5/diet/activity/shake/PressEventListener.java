/*
 * Event listener registered for "press_refresh" in initViews. Each event sets the activity's
 * canRefresh flag to false and ignores the intent.
 */
package com.h5.diet.activity.shake;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class PressEventListener implements EventManager.EventListener{
final PressTheActivity activity;
	
	PressEventListener(PressTheActivity activity){
		this.activity=activity;
	}
	@Override
	public void onPressRefresh(Intent it) {
		
		activity.canRefresh = false;
	}
}
