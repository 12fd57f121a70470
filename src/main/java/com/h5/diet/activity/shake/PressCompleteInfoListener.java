/*
 * Click handler that opens the profile-completion screen through openCompleteInfo and then
 * dismisses the activity's alert dialog.
 */
package com.h5.diet.activity.shake;

import android.view.View;

class PressCompleteInfoListener implements View.OnClickListener{
final PressTheActivity activity;
	
	PressCompleteInfoListener(PressTheActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.openCompleteInfo();
		activity.alertDialog.dismiss();
	}
}
