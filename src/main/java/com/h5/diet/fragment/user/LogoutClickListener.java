/*
 * Logout click handler: it clears the setting activity's data and returns to the bottom-navigation
 * home screen. It then deletes every stored person record and closes both the dialog and the
 * activity.
 */
package com.h5.diet.fragment.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.dao.PersonDao;

class LogoutClickListener implements View.OnClickListener {
	
	final SettingActivity activity;
	
	private final Context context;
	
	LogoutClickListener(SettingActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		activity.clearData();
		Intent homeIntent = new Intent();
		homeIntent.setClass(context, NavBottomActivity.class);
		// CLEAR_TOP closes the activities above an already running home screen, so back navigation
		// does not lead into the settings again.
		homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(homeIntent);
		PersonDao personDao = new PersonDao(context);
		personDao.deleteAllPersons();
		activity.mDefineDialog.dismiss();
		activity.finish();
	}

}
