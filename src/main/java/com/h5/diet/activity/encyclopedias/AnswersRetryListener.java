/*
 * Each event simply calls resetScore on the quiz screen it holds, which is exactly what the reload
 * listener does.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Intent;

import com.h5.diet.util.EventManager;

/**
 * 再来一次监听器
 */
class AnswersRetryListener implements EventManager.EventListener {
	final 	AnswersActivity activity;
	AnswersRetryListener(AnswersActivity activity) {
		 this.activity =activity;
	}

	@Override
	public void onEvent(Intent in) {
		activity.resetScore();
	}
}
