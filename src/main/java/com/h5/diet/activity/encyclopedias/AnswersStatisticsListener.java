/*
 * Builds a new result popup from the quiz screen's current correct count, error count and points,
 * and shows it centered over the root layout. Nothing is saved here; the refresh variant also
 * saves.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Intent;
import android.view.Gravity;

import com.h5.diet.util.EventManager;
import com.h5.diet.view.popwindow.AnswerStatisticsPopWindow;

/**
 * 知识大解答弹出统计数据监听
 */
 class AnswersStatisticsListener implements EventManager.EventListener {
	final 	AnswersActivity activity;
	AnswersStatisticsListener(AnswersActivity activity) {
		 this.activity =activity;
	}

	@Override
	public void onEvent(Intent in) {
		// 点击跳出答题结果
		activity.statisticsPopWindow = new AnswerStatisticsPopWindow(activity.context,activity.app, activity.correctCount, activity.errorCount, activity.point);
		activity.statisticsPopWindow.showAtLocation(activity.rootLayout, Gravity.CENTER, 0, 0);
	}
}
