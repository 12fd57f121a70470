/*
 * Event listener that starts the bracelet connection through MyBraceletFragment.startConnect each
 * time its event fires; it ignores the intent.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;

import com.h5.diet.util.EventManager.EventListener;

// 连接手环
class ConnectListener implements EventListener {
	final MyBraceletFragment fragment;

	ConnectListener(MyBraceletFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAction(Intent intent) {
		fragment.startConnect();
	}
}
