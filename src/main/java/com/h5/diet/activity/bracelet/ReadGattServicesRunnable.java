/*
 * Runnable that sends the init commands to the static BLE service's GATT services.
 * BraceletConnectSuccessCallback posts it 300 ms after setting write mode.
 */
package com.h5.diet.activity.bracelet;

import com.h5.diet.util.BleCharacteristicWriter;

class ReadGattServicesRunnable implements Runnable {
	final BraceletConnectSuccessCallback connectCallback;
	ReadGattServicesRunnable(BraceletConnectSuccessCallback connectCallback) {
		this.connectCallback=connectCallback;
	}
	@Override
	public void run() {
		BleCharacteristicWriter.sendInitCommands(
				MyBraceletFragment.mBluetoothLeService.getSupportedGattServices());
	}
}
