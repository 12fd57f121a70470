/*
 * Marks that a lottery should follow, then saves the quiz result; the flag is set first so that
 * the load handler's save reply can find it.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class AnswersLotteryPendingListener implements EventManager.EventListener {
	final 	AnswersActivity activity;
	AnswersLotteryPendingListener(AnswersActivity activity) {
		 this.activity =activity;
	}

	@Override
	public void onEvent(Intent in) {
		activity.pendingLottery = true;
		activity.saveResult();//保存答题结果事件
	}
}
