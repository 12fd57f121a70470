/*
 * Event listener that opens the lottery screen and then finishes the quiz screen, so going back
 * does not return to the quiz.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Intent;

import com.h5.diet.util.EventManager;

/**
 * 抽奖监听器
 */
class AnswersLotteryListener implements EventManager.EventListener {
	final 	AnswersActivity activity;
	AnswersLotteryListener(AnswersActivity activity) {
		 this.activity =activity;
	}

	@Override
	public void onEvent(Intent in) {
		// 跳转到幸运大转盘
		activity.startActvity(activity.context, LotteryActivity.class);
		activity.finish();
	}
}
