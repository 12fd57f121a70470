/*
 * Advances the banner's pager by one page. Any exception from the pager is printed and swallowed,
 * so a failed tick does not stop later ones.
 */
package com.h5.diet.view;

class BannerRunnable implements Runnable {

	BannerRunnable(BannerTimerTask value) {
		timerTask = value;
	}

	@Override
	public void run() {

		try {
			timerTask.banner.pager.setCurrentItem(timerTask.banner.pager.getCurrentItem() + 1);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	final BannerTimerTask timerTask;
}
