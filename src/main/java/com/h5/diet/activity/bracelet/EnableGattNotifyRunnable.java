/*
 * Runnable that, when run, sends write mode 0 to the GATT services of the fragment's static BLE
 * service, which must be set by then.
 */
package com.h5.diet.activity.bracelet;

import com.h5.diet.util.BleCharacteristicWriter;

class EnableGattNotifyRunnable implements Runnable {
	final MyBraceletFragment fragment;

	EnableGattNotifyRunnable(MyBraceletFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void run() {
		BleCharacteristicWriter.sendWriteMode(MyBraceletFragment.mBluetoothLeService.getSupportedGattServices(),0);
	}
}
