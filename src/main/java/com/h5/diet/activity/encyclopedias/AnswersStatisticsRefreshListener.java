/*
 * Saves the quiz result first, then shows the same centered result popup as the plain statistics
 * listener, built from the correct count, error count and points held at that moment.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Intent;
import android.view.Gravity;

import com.h5.diet.util.EventManager;
import com.h5.diet.view.popwindow.AnswerStatisticsPopWindow;

/**
 * 知识大解答弹出统计数据监听刷新点数等信息并保存点数
 */
 class AnswersStatisticsRefreshListener implements EventManager.EventListener {
	final 	AnswersActivity activity;
	AnswersStatisticsRefreshListener(AnswersActivity activity) {
		 this.activity =activity;
	}

	@Override
	public void onEvent(Intent in) {
		// The popup is built after saveResult returns and reads the counters directly from the
		// activity.
		activity.saveResult();// 保存积分
		// 点击跳出答题结果
		activity.statisticsPopWindow = new AnswerStatisticsPopWindow(activity.context,activity.app, activity.correctCount, activity.errorCount, activity.point);
		activity.statisticsPopWindow.showAtLocation(activity.rootLayout, Gravity.CENTER, 0, 0);
	}
}
