/*
 * Click handler that reloads the prize list, closes the dialog and opens MyPrizeActivity for the
 * selected prize.
 */
package com.h5.diet.activity.shake;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.user.MyPrizeActivity;

class ExchangeMyPrizeListener implements View.OnClickListener{
final ExchangePrizesActivity activity;
	
	ExchangeMyPrizeListener(ExchangePrizesActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.loadPrizeList();
		activity.dialog.dismiss();
		// Reuses the activity's intent field. isExchangeIn is set to true and prizeId carries
		// activity.selectedPrizeId.
		activity.intent=new Intent();
		activity.intent.putExtra("isExchangeIn", true);
		activity.intent.putExtra("prizeId", activity.selectedPrizeId);
		activity.intent.setClass(activity.context, MyPrizeActivity.class);
		activity.startActivity(activity.intent);
	}
}
