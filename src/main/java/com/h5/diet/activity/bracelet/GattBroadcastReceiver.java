/*
 * Passes Bluetooth LE GATT broadcasts to MyBraceletFragment. A disconnect calls connectBreak
 * unless the fragment's msg is "off". Service discovery calls connectSuccess and then disCovered.
 * Data-available intents go whole to handleRespData.
 */
package com.h5.diet.activity.bracelet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GattBroadcastReceiver extends BroadcastReceiver {
	final MyBraceletFragment fragment;

	GattBroadcastReceiver(MyBraceletFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
		} else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {// 如果断开连接
			// The fragment's msg must not be null when a disconnect arrives.
			if (!this.fragment.msg.equals("off")) {
				fragment.connectBreak();
			}
		} else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED"
				.equals(action)) {// 如果发现服务连接成功后，
			fragment.connectSuccess();
			fragment.disCovered();
		} else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
			fragment.handleRespData(intent);
		}
	}
}
