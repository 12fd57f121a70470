/*
 * Click listener that dismisses the current alert dialog, then runs initLoginDialog before showing
 * loginDialog, so the dialog exists when shown.
 */
package com.h5.diet.activity.bracelet;

import android.view.View;

class  LoginDialogClickListener implements View.OnClickListener {
	final MyBraceletFragment fragment;
	LoginDialogClickListener(MyBraceletFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.myAlertDialog.dismiss();
		fragment.initLoginDialog();
		fragment.loginDialog.show();
	}
}
