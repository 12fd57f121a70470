/*
 * Event listener that moves the encyclopedia pager to its second page, index 1, whenever the event
 * fires.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Intent;

import com.h5.diet.util.EventManager;

/**
 * 切换到第二个分页的监听器
 */
class EncyPagerListener implements EventManager.EventListener {
	final EncyActivity activity;
	EncyPagerListener(EncyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(Intent in) {
		activity.viewPager.setCurrentItem(1);
	}
}
