/*
 * Event listener that closes the static BLE service when it is set and then calls the fragment's
 * isLogin.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class BraceletDisconnectCallback implements EventManager.EventListener {
	final MyBraceletFragment fragment;
	BraceletDisconnectCallback(MyBraceletFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void onEvent(Intent data) {
		// The service is a static field that can be null here.
		if (MyBraceletFragment.mBluetoothLeService != null) {
			MyBraceletFragment.mBluetoothLeService.close();
		}
		fragment.isLogin();
	}
}
