/*
 * Fires on a Timer thread and hands each tick to the UI thread as a BannerRunnable. The cast
 * requires banner.context to be an Activity.
 */
package com.h5.diet.view;

import android.app.Activity;

import java.util.TimerTask;

class BannerTimerTask extends TimerTask {

	BannerTimerTask(Banner value) {
		banner = value;
	}

	@Override
	public void run() {
		((Activity) banner.context).runOnUiThread(new BannerRunnable(this));
	}

	final Banner banner;
}
