/*
 * Click listener that dismisses the fragment's myAlertDialog whatever view was clicked; the dialog
 * must already exist.
 */
package com.h5.diet.activity.bracelet;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final MyBraceletFragment fragment;
	DismissDialogClickListener(MyBraceletFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.myAlertDialog.dismiss();
	}
}
