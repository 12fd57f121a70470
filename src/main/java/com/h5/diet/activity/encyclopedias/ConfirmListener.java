/*
 * Applies the server choice made in SearchActivity's dialog: index 0 or 1 sets the API, image,
 * upload and web hosts in Prefs to their default values, and any other index leaves them as they
 * are. It then dismisses the dialog if one exists and finishes the activity.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.DialogInterface;

import com.h5.diet.common.Prefs;

class ConfirmListener implements android.content.DialogInterface.OnClickListener {
	final SearchActivity activity;

	ConfirmListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.serverIndex == 0) {
			Prefs.apiHost = Prefs.defaultApiHost;
			Prefs.imageHost = Prefs.defaultImageHost;
			Prefs.uploadHost = Prefs.defaultUploadHost;
			Prefs.webHost = Prefs.defaultWebHost;
		} else if (activity.serverIndex == 1) {
			Prefs.apiHost = Prefs.defaultApiHost;
			Prefs.imageHost = Prefs.defaultImageHost;
			Prefs.uploadHost = Prefs.defaultUploadHost;
			Prefs.webHost = Prefs.defaultWebHost;
		}
		if (activity.serverDialog != null) {
			activity.serverDialog.dismiss();
		}
		activity.finish();
	}
}
