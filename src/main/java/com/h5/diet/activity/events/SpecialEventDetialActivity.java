/*
 * Sets a fixed title and shows the return button; no content view is set here.
 */
package com.h5.diet.activity.events;

import android.os.Bundle;

import com.h5.diet.activity.BaseActivity;

/**
 * push 打开的特卖会详情页（返回键处理见 BaseFragmentActivity.onKeyDown）。
 */
public class SpecialEventDetialActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleName("特卖会详情");
		showReturnButton(true);
	}
}
