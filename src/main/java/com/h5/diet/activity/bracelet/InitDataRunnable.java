/*
 * Runnable posted by DelayedInitCallback; it reaches the fragment through that callback and calls
 * its initData.
 */
package com.h5.diet.activity.bracelet;

class InitDataRunnable implements Runnable {
	final DelayedInitCallback delayCallback;
	InitDataRunnable(DelayedInitCallback delayInitCallback) {
		this.delayCallback=delayInitCallback;
	}
	@Override
	public void run() {
		delayCallback.fragment.initData();
	}
}
