/*
 * Event listener that hides the fragment's loading bar, then calls checkIsbindBraceletView. The
 * Intent is ignored, so any sender of the event triggers the same work.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;
import android.view.View;

import com.h5.diet.util.EventManager;

class LoadingHideCallback implements EventManager.EventListener {
	final MyBraceletFragment fragment;
	LoadingHideCallback(MyBraceletFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void onEvent(Intent data) {
		fragment.loadingbar.setVisibility(View.GONE);
		fragment.checkIsbindBraceletView();
	}
}
