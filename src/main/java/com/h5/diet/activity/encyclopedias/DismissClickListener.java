/*
 * Closes the AnswersActivity exit dialog and keeps the activity open, unlike
 * DismissFinishClickListener.
 */
package com.h5.diet.activity.encyclopedias;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final AnswersActivity activity;

	DismissClickListener(AnswersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.exitDialog.dismiss();
	}

}
