/*
 * Mirrors a checkbox into the application's auto-sync setting on every toggle: checked turns
 * auto-sync on, unchecked turns it off.
 */
package com.h5.diet.activity.login;

import android.widget.CompoundButton;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
	final UserLoginActivity activity;
	AgreementCheckListener(UserLoginActivity act) {
		activity = act;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean boo) {

		if (boo) {
			activity.app.setAutoSync(true);
		} else {
			activity.app.setAutoSync(false);
		}
	}

}
