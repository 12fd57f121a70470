/*
 * Hosts one fragment chosen from the typeName extra, passing all extras on as its arguments.
 * Activity results are forwarded to whichever fragment sits in the container.
 */
package com.h5.diet.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.h5.diet.R;
import com.h5.diet.activity.BaseFragmentActivity;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.fragment.nav.UserFamilyFragment;
import com.h5.diet.fragment.user.UserFragment;
import com.h5.diet.fragment.user.WuxingFragment;

/**
 * 个人中心的页面容器：按 typeName 打开五行属性、我的家人或个人中心首页，标题栏由页面自带。
 */
public class UserActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);
		String typeName = getIntent().getStringExtra("typeName");
		BaseFragment fragment;
		// Comparing from the literal allows a missing typeName, which, like any other value, opens
		// UserFragment.
		if ("五行属性".equals(typeName)) {
			fragment = new WuxingFragment();
		} else if ("我的家人".equals(typeName)) {
			fragment = new UserFamilyFragment();
		} else {
			fragment = new UserFragment();
		}
		fragment.setArguments(getIntent().getExtras());
		// typeName also serves as the fragment tag and may be null.
		getSupportFragmentManager().beginTransaction().add(R.id.usercenter_content_fragment, fragment, typeName)
				.commit();
	}

	@Override
	protected boolean isLoadTitleBar() {
		// Returning false skips the base title bar.
		return false;
	}

	/** 页面用本容器发起的拍照、相册、裁剪，结果交回当前页面 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.usercenter_content_fragment);
		// With no fragment in the container, the result goes nowhere else.
		if (fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
