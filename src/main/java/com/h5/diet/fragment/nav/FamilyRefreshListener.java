/*
 * Event listener that calls the family fragment's getFamilyInfo on each event and ignores the
 * intent's contents.
 */
package com.h5.diet.fragment.nav;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class FamilyRefreshListener implements EventManager.EventListener {
	final UserFamilyFragment fragment;

	FamilyRefreshListener(UserFamilyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(Intent intent) {
		fragment.getFamilyInfo();
	}
}
