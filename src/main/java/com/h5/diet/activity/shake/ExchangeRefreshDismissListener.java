/*
 * Click handler that dismisses the exchange screen's dialog and then asks the activity to show its
 * login dialog.
 */
package com.h5.diet.activity.shake;

import android.view.View;

class ExchangeRefreshDismissListener implements View.OnClickListener{
final ExchangePrizesActivity activity;
	
	ExchangeRefreshDismissListener(ExchangePrizesActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		activity.showLoginDialog();
	}
}
