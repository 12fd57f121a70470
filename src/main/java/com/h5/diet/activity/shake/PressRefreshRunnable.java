/*
 * Runnable posted one second after a successful draw response that calls showLotteryResult on the
 * handler's activity.
 */
package com.h5.diet.activity.shake;

class PressRefreshRunnable implements Runnable {
	final PressLotteryHandler pressLotteryHandler;

	PressRefreshRunnable(PressLotteryHandler pressLotteryHandler) {
		this.pressLotteryHandler = pressLotteryHandler;
	}

	@Override
	public void run() {
		pressLotteryHandler.activity.showLotteryResult();
	}
}
