/*
 * Sets only the title and the return button on top of BaseActivity; no layout or content is loaded
 * here.
 */
package com.h5.diet.activity.talkeatdrink;

import android.os.Bundle;

import com.h5.diet.activity.BaseActivity;

/**
 * push 打开的吃喝详情页（返回键处理见 BaseFragmentActivity.onKeyDown）。
 */
public class TalkEatDrinkDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleName("吃喝详情");
		showReturnButton(true);
	}
}
