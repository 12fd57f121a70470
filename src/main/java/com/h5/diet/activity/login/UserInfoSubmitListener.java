/*
 * When the profile dialog reports a submit, copies its cities, avatar path, sex, birthday, height
 * and weight onto the activity. It then logs in with the saved platform and map, passing true as
 * the last flag. With no dialog, the event does nothing.
 */
package com.h5.diet.activity.login;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class UserInfoSubmitListener implements EventManager.EventListener {
	final OtherLoginActivity activity;
	UserInfoSubmitListener(OtherLoginActivity act) {
		activity = act;
	}
	@Override
	public void onEvent(Intent intent) {
		if(activity.addUserInfoDialog != null ){
			activity.homeCity = activity.addUserInfoDialog.getHomecity();
			activity.liveCity = activity.addUserInfoDialog.getLivecity();
			activity.avatarPath = activity.addUserInfoDialog.getHeadUrl();
			activity.sex = activity.addUserInfoDialog.getSex();
			activity.birthday = activity.addUserInfoDialog.getBirthdayStr();
			activity.height = activity.addUserInfoDialog.getHeight();
			activity.weight = activity.addUserInfoDialog.getWeight();
			activity.loginWithPlatformMap(activity.shareMedia, activity.userInfoMap, true);
		}
		return;
	}
}
