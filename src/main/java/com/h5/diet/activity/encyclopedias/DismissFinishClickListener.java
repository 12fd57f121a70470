/*
 * Closes the AnswersActivity exit dialog and then finishes the activity, leaving the answer
 * screen.
 */
package com.h5.diet.activity.encyclopedias;

import android.view.View;

class DismissFinishClickListener implements View.OnClickListener {
	final AnswersActivity activity;

	DismissFinishClickListener(AnswersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.exitDialog.dismiss();
		activity.finish();
	}
}
