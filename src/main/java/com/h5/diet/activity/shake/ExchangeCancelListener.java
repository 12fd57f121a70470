/*
 * Click handler that only dismisses the exchange screen's dialog and leaves the rest of the
 * activity untouched.
 */
package com.h5.diet.activity.shake;

import android.view.View;

class ExchangeCancelListener implements View.OnClickListener{
final ExchangePrizesActivity activity;
	
	ExchangeCancelListener(ExchangePrizesActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
