/*
 * Click listener that closes the given confirmation dialog without sending any request.
 */
package com.h5.diet.fragment.tabpager;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final TabpagerFragment.ConfirmDialog dialog;

	DismissDialogListener(TabpagerFragment.ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
