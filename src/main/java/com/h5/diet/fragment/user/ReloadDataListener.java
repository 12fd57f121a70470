/*
 * Event listener that redraws the fragment's data by calling setData on each event, ignoring the
 * Intent it receives.
 */
package com.h5.diet.fragment.user;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class ReloadDataListener implements EventManager.EventListener {
	
	final MyAndFamilyMainFragment fragment;

	ReloadDataListener(MyAndFamilyMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(Intent intent) {
		fragment.setData();
	}

}
