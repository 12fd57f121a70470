/*
 * Confirmation click handler that closes the activity's dialog first. It then calls exchangePrize
 * with the title and message fixed when the listener was built.
 */
package com.h5.diet.activity.shake;

import android.view.View;

class ExchangeConfirmListener implements View.OnClickListener{
final ExchangePrizesActivity activity;
	
	private final String titleText;
	private final String messageText;
	
	ExchangeConfirmListener(ExchangePrizesActivity activity,String titleText,String messageText){
		this.activity=activity;
		this.titleText=titleText;
		this.messageText=messageText;
	}
	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		activity.exchangePrize(titleText,messageText);
	}
}
