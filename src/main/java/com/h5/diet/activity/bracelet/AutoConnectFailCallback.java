/*
 * Event listener that logs under a fixed tag, hides the fragment's loading bar and then calls
 * checkIsbindBraceletView; it never reads the Intent payload.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.h5.diet.util.EventManager;

class AutoConnectFailCallback implements EventManager.EventListener {
	final MyBraceletFragment fragment;
	AutoConnectFailCallback(MyBraceletFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void onEvent(Intent data) {
		Log.e("braselet_auto_connect","braselet_auto_connect");
		fragment.loadingbar.setVisibility(View.GONE);
		fragment.checkIsbindBraceletView();
	}
}
