/*
 * Event listener that only sets the fragment's isRegisterIMG flag to true; the Intent is ignored
 * and nothing is requested.
 */
package com.h5.diet.fragment.user;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class RegisterImageListener implements EventManager.EventListener {
	
	final MyAndFamilyMainFragment fragment;

	RegisterImageListener(MyAndFamilyMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(Intent intent) {
        fragment.isRegisterIMG = true;
	}

}
