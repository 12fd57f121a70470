/*
 * Starts the app-update download. A click launches the update service with the stored download URL
 * as the "downloadUrl" extra, dismisses the update dialog and sets updateChecking on the login
 * activity.
 */
package com.h5.diet.activity.login;

import android.content.Intent;
import android.view.View;

import com.h5.diet.service.UpdateVersionService;

class UpdateClickListener implements android.view.View.OnClickListener {
	final UserLoginActivity activity;
	private final String downloadUrl;
	UpdateClickListener(UserLoginActivity act,String url) {
		activity = act;
		downloadUrl = url;
	}
	public void onClick(View v) {
		Intent intent = new Intent(activity, UpdateVersionService.class);
		intent.putExtra("downloadUrl", downloadUrl);
		activity.startService(intent);
		activity.updateDialog.dismiss();
		activity.updateChecking = true;
	}
}
