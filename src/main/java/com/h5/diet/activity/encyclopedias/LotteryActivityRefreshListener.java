/*
 * Event listener that asks the lottery screen to update its visibility each time the event fires.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class LotteryActivityRefreshListener implements EventManager.EventListener {
	final 	LotteryActivity activity;
	LotteryActivityRefreshListener(LotteryActivity activity) {
		 this.activity =activity;
	}

	@Override
	public void onEvent(Intent in) {
		activity.updateVisibility();
	}
}
