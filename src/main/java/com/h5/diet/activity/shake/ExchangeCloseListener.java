/*
 * Click handler that first reloads the prize list and then dismisses the exchange screen's dialog.
 */
package com.h5.diet.activity.shake;

import android.view.View;

class ExchangeCloseListener implements View.OnClickListener{
final ExchangePrizesActivity activity;
	
	ExchangeCloseListener(ExchangePrizesActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.loadPrizeList();
		activity.dialog.dismiss();
	}
}
