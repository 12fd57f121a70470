/*
 * Runnable wrapper, so the fragment's disconnectAutoConnect call can be posted to a Handler and
 * run later.
 */
package com.h5.diet.activity.bracelet;

class DisconnectAutoConnectRunnable implements Runnable {
	final MyBraceletFragment fragment;
	DisconnectAutoConnectRunnable(MyBraceletFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void run() {
		fragment.disconnectAutoConnect();
	}
}
