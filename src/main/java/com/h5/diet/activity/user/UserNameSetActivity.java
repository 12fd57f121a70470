/*
 * Shows the nickname-editing fragment with the launching intent's extras as its arguments, and
 * closes itself once a "familyname_refresh" event arrives.
 */
package com.h5.diet.activity.user;

import android.content.Intent;
import android.os.Bundle;

import com.h5.diet.R;
import com.h5.diet.activity.BaseFragmentActivity;
import com.h5.diet.fragment.user.FamilyNameSetFragment;
import com.h5.diet.util.EventManager;

/**
 * 修改昵称页（FamilyNameSetFragment），EXTRA_NICK_NAME 为当前昵称；保存成功后关闭。
 */
public class UserNameSetActivity extends BaseFragmentActivity {

	public static final String EXTRA_NICK_NAME = "nickName";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);
		FamilyNameSetFragment fragment = new FamilyNameSetFragment();
		// The whole extras bundle, including EXTRA_NICK_NAME, becomes the fragment's arguments.
		fragment.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction()
				.add(R.id.usercenter_content_fragment, fragment, "familyNameSetFragment").commit();
		// Whatever sends "familyname_refresh" ends this screen; the event's intent is not read.
		mEventManager.registerEvent("familyname_refresh", new EventManager.EventListener() {
			@Override
			public void onEvent(Intent intent) {
				finish();
			}
		});
	}

	@Override
	protected boolean isLoadTitleBar() {
		return false;
	}
}
