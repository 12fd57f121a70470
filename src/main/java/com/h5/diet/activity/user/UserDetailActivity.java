/*
 * Hosts the profile fragment in one container with the title bar turned off, and reports result
 * code 2 whenever it closes.
 */
package com.h5.diet.activity.user;

import android.os.Bundle;

import com.h5.diet.R;
import com.h5.diet.activity.BaseFragmentActivity;
import com.h5.diet.fragment.user.MyInfoFragment;

/**
 * 个人资料页（MyInfoFragment）。返回时结果码为 2，打开它的页面据此重新获取用户信息。
 */
public class UserDetailActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.usercenter_content_fragment, new MyInfoFragment(), "myInfoFragment").commit();
	}

	@Override
	protected boolean isLoadTitleBar() {
		return false;
	}

	@Override
	public void finish() {
		// Set inside finish(), so any close that goes through finish(), including a plain back
		// press, delivers code 2 to the caller.
		setResult(2);
		super.finish();
	}
}
