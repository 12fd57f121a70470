/*
 * Event listener that closes the quiz screen it was built with each time its event fires; the
 * activity is fixed at construction.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Intent;

import com.h5.diet.util.EventManager;

/**
 * 关闭答题界面监听器
 */
class AnswersCloseListener implements EventManager.EventListener {
	final 	AnswersActivity activity;
	AnswersCloseListener(AnswersActivity activity) {
		this.activity =activity;
	}

	@Override
	public void onEvent(Intent in) {
		activity.finish();//退出界面
	}
}
