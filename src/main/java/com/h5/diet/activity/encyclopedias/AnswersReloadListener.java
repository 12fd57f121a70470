/*
 * Event listener that resets the quiz screen's score state through resetScore each time its event
 * fires.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Intent;

import com.h5.diet.util.EventManager;

/**
 * 重置答题监听器
 */
class AnswersReloadListener implements EventManager.EventListener {
	final 	AnswersActivity activity;
	AnswersReloadListener(AnswersActivity activity) {
		 this.activity =activity;
	}

	@Override
	public void onEvent(Intent in) {
		activity.resetScore();//重置信息
	}
}
