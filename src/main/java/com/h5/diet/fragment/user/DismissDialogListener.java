/*
 * Click handler that only closes the setting activity's shared dialog, mDefineDialog.
 */
package com.h5.diet.fragment.user;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	
	final SettingActivity activity;
	
	DismissDialogListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mDefineDialog.dismiss();
	}

}
