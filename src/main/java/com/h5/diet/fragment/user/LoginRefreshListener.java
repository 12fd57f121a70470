/*
 * Event listener that reruns the fragment's login check and then requests user detail info, in
 * that order, on each event.
 */
package com.h5.diet.fragment.user;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class LoginRefreshListener implements EventManager.EventListener {
	
	final MyAndFamilyMainFragment fragment;

	LoginRefreshListener(MyAndFamilyMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(Intent intent) {
		fragment.checkLogin();
        fragment.getUserDetailInfoRequest();
	}

}
