/*
 * Forwards Bluetooth LE GATT events to the owning BluetoothLeService as broadcasts. A connect
 * event starts service discovery, and a successful discovery stores the service list in the static
 * gattServices shared with BluetoothLeService, hands it to displayGattServices, then broadcasts.
 * Characteristic reads and change notifications both broadcast the same data-available action with
 * the characteristic. The service must set mBluetoothGatt before connection events arrive.
 */
package com.h5.diet.service;

import static com.h5.diet.service.BluetoothLeService.TAG;
import static com.h5.diet.service.BluetoothLeService.gattServices;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.h5.diet.util.LogUtil;

class BluetoothLeGattCallback extends BluetoothGattCallback {
	final BluetoothLeService service;
	BluetoothLeGattCallback(BluetoothLeService service) {
		this.service=service;
	}
	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status,
			int newState) {
		// Discovery below is started on service.mBluetoothGatt, so an event that arrives before
		// that handle exists is only logged and dropped.
		if (service.mBluetoothGatt == null) {
			Log.e(TAG, "mBluetoothGatt not created!");
			return;
		}
		String address = gatt.getDevice().getAddress();
		Log.e(TAG, "onConnectionStateChange " + address + " status " + status
				+ " newState " + newState);
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			LogUtil.d(TAG, "Connected to GATT server.");
			// Discovery is asynchronous; its result arrives later in onServicesDiscovered.
			LogUtil.d(TAG, "Attempting to start service discovery:" + service.mBluetoothGatt.discoverServices());
			service.broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_CONNECTED");

		} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			LogUtil.d(TAG, "Disconnected from GATT server.");
			service.broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");

		}
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		if (status == BluetoothGatt.GATT_SUCCESS) {
			Log.e(TAG, "discoverServices完成");
			// Display and broadcast below still run when this list is null.
			gattServices = gatt.getServices();
			if (gattServices == null) {
				Log.e(TAG, "getService未成功");
			} else {
				Log.e(TAG, "getService成功");
			}
			service.displayGattServices(gattServices);
			service.broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
		} else {
			Log.i(TAG, "discoverServices未完成");
		}
	}

	@Override
	public void onCharacteristicRead(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic, int status) {
		// Status is not checked, so a failed read is broadcast the same way as a successful one.
		service.broadcastUpdate("com.example.bluetooth.le.ACTION_DATA_AVAILABLE",
				characteristic);
	}

	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic) {
		service.broadcastUpdate("com.example.bluetooth.le.ACTION_DATA_AVAILABLE",
				characteristic);
	}
}
