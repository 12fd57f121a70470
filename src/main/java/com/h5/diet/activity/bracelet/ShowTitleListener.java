/*
 * Event listener that shows the main activity's title again: it calls showTitle(true) and makes
 * the title bar layout visible.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;
import android.view.View;

import com.h5.diet.util.EventManager.EventListener;

// 显示标题
class ShowTitleListener implements EventListener {
	final BraceletMainActivity activity;

	ShowTitleListener(BraceletMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction(Intent intent) {
		activity.showTitle(true);
		activity.title_bar_layout.setVisibility(View.VISIBLE);
	}
}
