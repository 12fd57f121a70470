/*
 * Re-runs LotteryFragment.updateVisibility on every event it receives; the fragment registers it
 * for lottery_fragment_refresh.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class LotteryRefreshListener implements EventManager.EventListener {
	final LotteryFragment fragment;
	LotteryRefreshListener(LotteryFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onEvent(Intent intent) {
		fragment.updateVisibility();
	}

}
