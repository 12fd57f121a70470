/*
 * Records the tapped entry of the server choice dialog in the activity's serverIndex, which
 * ConfirmListener reads when the choice is confirmed.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.DialogInterface;

class ChoiceListener implements DialogInterface.OnClickListener {

	final SearchActivity activity;

	ChoiceListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.serverIndex = which;
	}
}
