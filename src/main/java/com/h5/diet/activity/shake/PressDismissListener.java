/*
 * Click handler for the left button of the profile prompt that only dismisses the lottery screen's
 * alert dialog.
 */
package com.h5.diet.activity.shake;

import android.view.View;

class PressDismissListener implements View.OnClickListener{
final PressTheActivity activity;
	
	PressDismissListener(PressTheActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.alertDialog.dismiss();
	}
}
