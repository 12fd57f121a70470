/*
 * Event listener that calls the fragment's setData on each event; the Intent it receives is not
 * read.
 */
package com.h5.diet.fragment.user;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class SetDataResultListener implements EventManager.EventListener {
	
	final MyAndFamilyMainFragment fragment;

	SetDataResultListener(MyAndFamilyMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(Intent intent) {
		fragment.setData();
	}

}
