/*
 * Sets only the title and the return button on top of BaseActivity.
 */
package com.h5.diet.activity.talkeatdrink;

import android.os.Bundle;

import com.h5.diet.activity.BaseActivity;

/**
 * push 打开的吃喝列表页；isFromPush 为 true 时返回键重新启动应用（见 BaseFragmentActivity.onKeyDown）。
 */
public class TalkEatDrinkActivity extends BaseActivity {

	/**
	 * Static, so one value is shared by the whole process; this class only declares it, starting
	 * false.
	 */
	public static boolean isFromPush = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleName("吃喝");
		showReturnButton(true);
	}
}
