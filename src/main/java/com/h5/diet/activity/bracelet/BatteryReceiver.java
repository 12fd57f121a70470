/*
 * Receives the bracelet battery broadcast and shows the level in the settings screen's battery
 * text with a percent sign, so an extra of "80" is shown as "80%".
 */
package com.h5.diet.activity.bracelet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.h5.diet.util.LogUtil;

/**
 * 刷新电量
 */
class BatteryReceiver extends BroadcastReceiver {
	final BraceletSetingActivity activity;

	BatteryReceiver(BraceletSetingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		String battery = null;
		// Only this action updates the text, and any other broadcast is ignored.
		if ("braselet_show_battery".equals(action)) {
			battery = intent.getStringExtra("battery");
			LogUtil.log(BraceletSetingActivity.TAG, "---braseletReceiver----"
					+ battery);
			activity.bracelet_txt_battery.setText(battery + "%");
		}
	}
}
