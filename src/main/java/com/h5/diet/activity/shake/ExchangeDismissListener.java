/*
 * Click handler that dismisses the exchange screen's dialog and does nothing else.
 */
package com.h5.diet.activity.shake;

import android.view.View;

class ExchangeDismissListener implements View.OnClickListener{
final ExchangePrizesActivity activity;
	
	ExchangeDismissListener(ExchangePrizesActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
