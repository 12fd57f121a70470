/*
 * Opens RuleActivity, using the context stored on AnswersActivity, when the rule view is tapped.
 */
package com.h5.diet.activity.encyclopedias;

import android.view.View;

class RuleClickListener implements View.OnClickListener {
	final AnswersActivity activity;
	
	RuleClickListener(AnswersActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActvity(activity.context, RuleActivity.class);
	}
}
