/*
 * Click listener that only dismisses the login activity's update dialog, so that dialog must
 * already exist when the click arrives.
 */
package com.h5.diet.activity.login;

import android.view.View;

class DismissDialogClickListener implements android.view.View.OnClickListener {
	final UserLoginActivity activity;
	DismissDialogClickListener(UserLoginActivity act) {
		activity = act;
		
	}
	public void onClick(View v) {
		activity.updateDialog.dismiss();
	}
}
