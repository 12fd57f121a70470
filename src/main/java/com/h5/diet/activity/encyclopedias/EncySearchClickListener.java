/*
 * Click handler that opens the search screen from the encyclopedia screen it was built with.
 */
package com.h5.diet.activity.encyclopedias;

import android.view.View;

class EncySearchClickListener implements View.OnClickListener {
	final EncyActivity activity;
	EncySearchClickListener(EncyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.startActvity(activity.context, SearchActivity.class);
	}
}
