/*
 * Bound Android service that owns one GATT connection to a wristband: a client binds, calls
 * initialize to obtain the adapter, then calls connect with a device address, and the callback
 * object created in connect reports state and data back through broadcastUpdate as broadcasts.
 * Every command method ends in writeControl, which looks for the control characteristic among the
 * discovered services, enables notifications on it and writes the bytes. Unbinding closes the
 * connection, and close also clears the static service list that other code reads.
 */
package com.h5.diet.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.h5.diet.activity.bracelet.SampleGattAttributes;
import com.h5.diet.activity.bracelet.protocol.QuerySleep;
import com.h5.diet.activity.bracelet.protocol.SettingRemindModel;
import com.h5.diet.activity.bracelet.protocol.SleepModel;
import com.h5.diet.activity.bracelet.protocol.SynUserProfilesModel;
import com.h5.diet.util.LogUtil;

import java.util.List;

/**
 * 与手环的 GATT 连接：连接、发现服务、写指令；连接状态和手环的应答以广播发出
 * （ACTION_GATT_* / ACTION_DATA_AVAILABLE，应答字节在 EXTRA_DATA 中）。
 */
public class BluetoothLeService extends Service {

	public static String TAG = BluetoothLeService.class.getSimpleName();
	/**
	 * Intent extra key under which data broadcasts carry the characteristic's raw bytes.
	 */
	public static final String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA";

	/** 最近一次发现的服务 */
	public static List<BluetoothGattService> gattServices;

	private BluetoothManager mBluetoothManager;
	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * Package-private, so classes in this package can use the live connection; null whenever no
	 * connection is open.
	 */
	BluetoothGatt mBluetoothGatt;

	public class LocalBinder extends Binder {
		public BluetoothLeService getService() {
			return BluetoothLeService.this;
		}
	}

	/**
	 * One binder for every client; its getService returns this service object directly, so binding
	 * only works inside the same process.
	 */
	private final IBinder mBinder = new LocalBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Unbinding releases the GATT connection, so a client that binds again must call connect
		// again.
		close();
		return super.onUnbind(intent);
	}

	/**
	 * Returns false when the system has no Bluetooth manager or no adapter; the manager is cached
	 * after the first success, but the adapter is read again on each call.
	 */
	public boolean initialize() {
		if (mBluetoothManager == null) {
			mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
			if (mBluetoothManager == null) {
				return false;
			}
		}
		mBluetoothAdapter = mBluetoothManager.getAdapter();
		return mBluetoothAdapter != null;
	}

	/** 连接指定地址的手环；结果由 BluetoothLeGattCallback 以广播通知 */
	public boolean connect(String address) {
		if (mBluetoothAdapter == null || address == null) {
			LogUtil.d(TAG, "BluetoothAdapter not initialized or unspecified address.");
			return false;
		}
		// Any earlier connection is closed first, so only one GATT handle is held at a time.
		close();
		BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
		// autoConnect false requests a direct connection attempt instead of waiting for the device
		// to come into range.
		mBluetoothGatt = device.connectGatt(this, false, new BluetoothLeGattCallback(this));
		return mBluetoothGatt != null;
	}

	public void disconnect() {
		if (mBluetoothGatt != null) {
			// Only requests disconnection; the handle stays allocated until close runs, either
			// directly or at the start of the next connect.
			mBluetoothGatt.disconnect();
		}
	}

	public void close() {
		if (mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.close();
		// Clearing both fields makes later calls see no connection, and resetting the static list
		// stops readers from using services of the closed link.
		mBluetoothGatt = null;
		gattServices = null;
	}

	void broadcastUpdate(String action) {
		sendBroadcast(new Intent(action));
	}

	void broadcastUpdate(String action, BluetoothGattCharacteristic characteristic) {
		Intent intent = new Intent(action);
		// Copies the characteristic's current bytes into the extra at the moment of sending.
		intent.putExtra(EXTRA_DATA, characteristic.getValue());
		sendBroadcast(intent);
	}

	/**
	 * Only logs each characteristic UUID with its known name, falling back to 未知 when the UUID is
	 * not in the lookup; a null list returns quietly.
	 */
	void displayGattServices(List<BluetoothGattService> services) {
		if (services == null) {
			return;
		}
		for (BluetoothGattService service : services) {
			for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
				String uuid = c.getUuid().toString();
				LogUtil.d(TAG, uuid + " " + SampleGattAttributes.lookup(uuid, "未知"));
			}
		}
	}

	public List<BluetoothGattService> getSupportedGattServices() {
		// Null until connect has produced a handle; before service discovery finishes the returned
		// list may be empty.
		return mBluetoothGatt == null ? null : mBluetoothGatt.getServices();
	}

	public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
		if (mBluetoothGatt != null) {
			mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
		}
	}

	public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
		// False when there is no connection or when the stack refuses the write, for example while
		// an earlier write is still pending.
		return mBluetoothGatt != null && mBluetoothGatt.writeCharacteristic(characteristic);
	}

	/** 写到控制通道 fff5 */
	private void writeControl(byte[] value) {
		// Does nothing until services are known, so a command sent before discovery is dropped
		// without notice.
		List<BluetoothGattService> services = getSupportedGattServices();
		if (services == null) {
			return;
		}
		for (BluetoothGattService service : services) {
			for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
				// Matches by UUID text against the control constant; every matching characteristic
				// in every service receives the write.
				if (c.getUuid().toString().equals(SampleGattAttributes.CONTROL)) {
					// Notifications are switched on before each write, so replies on this
					// characteristic can reach the GATT callback and be broadcast.
					setCharacteristicNotification(c, true);
					c.setValue(value);
					// The boolean result is ignored, so a refused write leaves no trace here.
					writeCharacteristic(c);
				}
			}
		}
	}

	/**
	 * Passes the caller's raw bytes through unchanged; the caller builds the complete command.
	 */
	public void setSetting(byte[] value) {
		writeControl(value);
	}

	public void fatTest(byte[] value) {
		writeControl(value);
	}

	/**
	 * The model objects build their own command bytes; this service only writes what they return.
	 */
	public void setBlueWarn(SettingRemindModel model) {
		writeControl(model.write());
	}

	public void setUserBasicInfo(SynUserProfilesModel model) {
		writeControl(model.write());
	}

	public void setSleepWarn(SleepModel model) {
		writeControl(model.write());
	}

	public void setLittleSleep(QuerySleep model) {
		writeControl(model.littleSleepSet());
	}
}
