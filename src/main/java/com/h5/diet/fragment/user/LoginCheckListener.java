/*
 * Event listener that prompts for login: when the application holds no logged-in user, it shows
 * the fragment's login dialog.
 */
package com.h5.diet.fragment.user;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class LoginCheckListener implements EventManager.EventListener {
	
	final MyAndFamilyMainFragment fragment;

	LoginCheckListener(MyAndFamilyMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(Intent intent) {

        if (fragment.mApplication.getUserLogin() == null) {
            // The dialog is built only on first need and the same instance is shown on later
            // events.
            if (fragment.loginDialog == null) {
                fragment.initLoginDialog();
            }
            fragment.loginDialog.show();
        }
	}

}
