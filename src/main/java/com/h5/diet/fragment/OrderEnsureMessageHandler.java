/*
 * Turns message 0, which OrderDetailResponseHandler sends after parsing order details, into
 * OrderEnsureActivity.updateView, and ignores any other code.
 */
package com.h5.diet.fragment;

import android.os.Handler;
import android.os.Message;

class OrderEnsureMessageHandler extends Handler {

	final OrderEnsureActivity activity;

	OrderEnsureMessageHandler(OrderEnsureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.updateView();
			break;
		}
	}
}
