/*
 * Item-click handler for the exchange screen that only prints the tapped position to standard
 * output. It changes no state and sends no request.
 */
package com.h5.diet.activity.shake;

import android.view.View;
import android.widget.AdapterView;

class ExchangeItemClickListener implements AdapterView.OnItemClickListener{
final ExchangePrizesActivity activity;
	
	ExchangeItemClickListener(ExchangePrizesActivity activity){
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		System.out.println("position=" + position);
		
	}
}
