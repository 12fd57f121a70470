/*
 * Closes the dialog it was built with when its view is clicked. ShowAllDataClickListener attaches
 * a new one to the button of each dialog it opens.
 */
package com.h5.diet.activity.bracelet.detail;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

	final ShowAllDataClickListener parentListener;
	private final Dialog dialog;

	DismissDialogClickListener(ShowAllDataClickListener parentListener, Dialog dialog) {
		super();
		this.parentListener = parentListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
