/*
 * Handles the back button of AnswersActivity: it asks for confirmation only when a user is logged
 * in, the current question index is past zero and another question remains; otherwise the activity
 * closes at once.
 */
package com.h5.diet.activity.encyclopedias;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final AnswersActivity activity;
	
	BackClickListener(AnswersActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.app.getUserLogin() != null && activity.currentIndex != 0 && activity.hasNextQuestion) {
			activity.showExitDialog();
		} else {
			activity.finish();
		}

	}
}
