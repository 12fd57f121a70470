/*
 * Click handler for the detail screen that sends an "ency_more" event to other listeners and then
 * finishes the detail screen.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Intent;
import android.view.View;

class EncyDetailCloseClickListener implements View.OnClickListener {
	final EncyDetailActivity activity;
	EncyDetailCloseClickListener(EncyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mEventManager.sendEvent("ency_more", (Intent) null);
		activity.finish();
	}
}
