/*
 * Runnable that BraceletConnectSuccessCallback posts one second after its event, making the
 * fragment's loading bar visible through that callback.
 */
package com.h5.diet.activity.bracelet;

import android.view.View;

class ShowLoadingRunnable implements Runnable {
	final BraceletConnectSuccessCallback connectCallback;
	ShowLoadingRunnable(BraceletConnectSuccessCallback connectCallback) {
		this.connectCallback=connectCallback;
	}

	@Override
	public void run() {
		connectCallback.fragment.loadingbar.setVisibility(View.VISIBLE);
	}
}
