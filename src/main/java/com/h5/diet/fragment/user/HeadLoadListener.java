/*
 * Event listener that sets the fragment's isLoadHead flag to true and then requests fresh user
 * detail info, ignoring the incoming Intent.
 */
package com.h5.diet.fragment.user;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class HeadLoadListener implements EventManager.EventListener {
	
	final MyAndFamilyMainFragment fragment;

	HeadLoadListener(MyAndFamilyMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(Intent intent) {
		fragment.isLoadHead = true;
		fragment.getUserDetailInfoRequest();
	}

}
