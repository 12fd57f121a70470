package com.h5.diet.fragment;

class RefreshTimerRunnable implements Runnable {
	final FragmentJZQ fragment;

	RefreshTimerRunnable(FragmentJZQ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Loops, posting message 9 every 10 seconds. An interrupt is logged and stops the loop.
		do {
			try {
				Thread.currentThread();
				Thread.sleep(10000);
				fragment.mHandler.sendEmptyMessage(9);
			} catch (InterruptedException e) {
				e.printStackTrace();
				Thread.currentThread().interrupt();
				return;
			}
		} while (true);
	}
}
