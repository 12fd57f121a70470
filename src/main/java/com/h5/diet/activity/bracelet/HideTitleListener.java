/*
 * Event listener that hides the main activity's title: it calls showTitle(false) and sets the
 * title bar layout to GONE so the bar takes up no space.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;
import android.view.View;

import com.h5.diet.util.EventManager.EventListener;

// 隐藏标题
class HideTitleListener implements EventListener {
	final BraceletMainActivity activity;

	HideTitleListener(BraceletMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction(Intent intent) {
		activity.showTitle(false);
		activity.title_bar_layout.setVisibility(View.GONE);
	}
}
