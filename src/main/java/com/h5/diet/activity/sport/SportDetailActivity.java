/*
 * Sets only the title and the return button on top of BaseActivity; no layout or data is loaded
 * here.
 */
package com.h5.diet.activity.sport;

import android.os.Bundle;

import com.h5.diet.activity.BaseActivity;

/**
 * push 打开的运动详情页（返回键处理见 BaseFragmentActivity.onKeyDown）。
 */
public class SportDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleName("运动详情");
		showReturnButton(true);
	}
}
