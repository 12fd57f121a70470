/*
 * Sends bracelet commands over Bluetooth LE. Each method scans every characteristic of every
 * discovered GATT service and matches three fixed UUID strings, ending fff4, fff1 and fff5. Per
 * UUID, a method chooses whether to enable notifications and which protocol-class byte array to
 * write, then hands the characteristic to the static MyBraceletFragment.mBluetoothLeService. The
 * fff1 characteristic receives the QueryBody, QueryWalk, QuerySleep and QuerySystemDataModel
 * payloads, fff5 receives the BLEModel, ReadBattery.startMatching and SynTime payloads, and fff4
 * only ever has notifications enabled. A null service list returns at once without touching the
 * service field.
 */
package com.h5.diet.util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.h5.diet.activity.bracelet.MyBraceletFragment;
import com.h5.diet.activity.bracelet.protocol.BLEModel;
import com.h5.diet.activity.bracelet.protocol.QueryBody;
import com.h5.diet.activity.bracelet.protocol.QuerySleep;
import com.h5.diet.activity.bracelet.protocol.QuerySystemDataModel;
import com.h5.diet.activity.bracelet.protocol.QueryWalk;
import com.h5.diet.activity.bracelet.protocol.ReadBattery;
import com.h5.diet.activity.bracelet.protocol.SynTime;

import java.util.List;

/**
 * 向手环特征值写入命令
 */
@SuppressLint("NewApi")
public class BleCharacteristicWriter {

	/**
	 * Tag passed to LogUtil.b by the two sleep query methods; it is public and non-final, so any
	 * caller can reassign it and change where those messages are filed.
	 */
	public static String logTag="BLE";

	/**
	 * Acts only on fff5: notifications are requested first, then BLEModel.fastWrite() is written
	 * when type is 0, and BLEModel.slowWrite() for every other value, negative ones included.
	 */
	public static void sendWriteMode(List<BluetoothGattService> gattServices,int type) {
		if (gattServices == null)
			return;
		// The scan has no early exit, so every characteristic of every service is compared even
		// after the target has been written.
		for (BluetoothGattService gattService : gattServices) {
			List<BluetoothGattCharacteristic> gattCharacteristics =
					gattService.getCharacteristics();
			// Loops through available Characteristics.
			for (BluetoothGattCharacteristic gattCharacteristic : 
				gattCharacteristics) {
			// UUID.toString() yields lowercase hex and equals is case-sensitive, so these literals
			// must stay lowercase to keep matching.
			if(gattCharacteristic.getUuid().toString().equals("0000fff4-0000-1000-8000-00805f9b34fb")){
				// 此特征值不处理
				}else if(gattCharacteristic.getUuid().toString().equals("0000fff1-0000-1000-8000-00805f9b34fb")){
					// 此特征值不处理
				}else if(gattCharacteristic.getUuid().toString().equals("0000fff5-0000-1000-8000-00805f9b34fb")){
					// The service field is read at each use, so a null field throws
					// NullPointerException only when a matching characteristic is reached; if no
					// UUID matches, nothing is dereferenced.
					MyBraceletFragment.mBluetoothLeService
					.setCharacteristicNotification(gattCharacteristic, true);
					if(type==0){
						gattCharacteristic.setValue(BLEModel.fastWrite());
					}else{
						gattCharacteristic.setValue(BLEModel.slowWrite());
					}
					
					// One write per matching characteristic, so if several services expose fff5,
					// each of them receives the command.
					MyBraceletFragment.mBluetoothLeService.writeCharacteristic(gattCharacteristic);
				}
			}
		}
	}
	
	
	
	/**
	 * Enables notifications on fff4 and fff5, then writes ReadBattery.startMatching() to fff5
	 * only; fff1 is skipped.
	 */
	public static void startBraceletMatching(
			List<BluetoothGattService> gattServices) {
		if (gattServices == null)
			return;
		for (BluetoothGattService gattService : gattServices) {
			List<BluetoothGattCharacteristic> gattCharacteristics =
					gattService.getCharacteristics();
			// Loops through available Characteristics.
			for (BluetoothGattCharacteristic gattCharacteristic : 
				gattCharacteristics) {
			if(gattCharacteristic.getUuid().toString().equals("0000fff4-0000-1000-8000-00805f9b34fb")){
				MyBraceletFragment.mBluetoothLeService
				.setCharacteristicNotification(gattCharacteristic, true);
				}else if(gattCharacteristic.getUuid().toString().equals("0000fff1-0000-1000-8000-00805f9b34fb")){
					// 此特征值不处理
				}else if(gattCharacteristic.getUuid().toString().equals("0000fff5-0000-1000-8000-00805f9b34fb")){
					MyBraceletFragment.mBluetoothLeService
					.setCharacteristicNotification(gattCharacteristic, true);
					gattCharacteristic.setValue(ReadBattery.startMatching());
					MyBraceletFragment.mBluetoothLeService.writeCharacteristic(gattCharacteristic);
				}
			}
		}
	}
	
	
	
	/**
	 * 发送一些初始化指令
	 * 
	 * @param gattServices
	 */
	public static void sendInitCommands(List<BluetoothGattService> gattServices) {
		// A single pass can issue two writes, QueryBody.write() to fff1 and SynTime.write() to
		// fff5, each preceded by enabling notifications, in whatever order getCharacteristics()
		// lists them; fff4 only has notifications enabled.
		if (gattServices == null)
			return;
		for (BluetoothGattService gattService : gattServices) {
			List<BluetoothGattCharacteristic> gattCharacteristics =
					gattService.getCharacteristics();
			// Loops through available Characteristics.
			for (BluetoothGattCharacteristic gattCharacteristic : 
				gattCharacteristics) {
			if(gattCharacteristic.getUuid().toString().equals("0000fff4-0000-1000-8000-00805f9b34fb")){
				MyBraceletFragment.mBluetoothLeService
				.setCharacteristicNotification(gattCharacteristic, true);
				}else if(gattCharacteristic.getUuid().toString().equals("0000fff1-0000-1000-8000-00805f9b34fb")){
					MyBraceletFragment.mBluetoothLeService
							.setCharacteristicNotification(gattCharacteristic, true);
					gattCharacteristic 
							.setValue(QueryBody.write());
					MyBraceletFragment.mBluetoothLeService.writeCharacteristic(gattCharacteristic);
				}else if(gattCharacteristic.getUuid().toString().equals("0000fff5-0000-1000-8000-00805f9b34fb")){
					MyBraceletFragment.mBluetoothLeService
					.setCharacteristicNotification(gattCharacteristic, true);
					gattCharacteristic 
					.setValue(SynTime.write());
					MyBraceletFragment.mBluetoothLeService.writeCharacteristic(gattCharacteristic);
				}
			}
		}
	}
	
	/**
	 * 发送查询步行指令
	 * 
	 * @param gattServices
	 */
	public static void sendQueryWalk(List<BluetoothGattService> gattServices) {
		// Enables fff4 notifications and sends QueryWalk.write() through fff1; fff5 is skipped.
		if (gattServices == null)
			return;
		for (BluetoothGattService gattService : gattServices) {
			List<BluetoothGattCharacteristic> gattCharacteristics =
					gattService.getCharacteristics();
			// Loops through available Characteristics.
			for (BluetoothGattCharacteristic gattCharacteristic : 
				gattCharacteristics) {
			if(gattCharacteristic.getUuid().toString().equals("0000fff4-0000-1000-8000-00805f9b34fb")){
				MyBraceletFragment.mBluetoothLeService
				.setCharacteristicNotification(gattCharacteristic, true);
				}else if(gattCharacteristic.getUuid().toString().equals("0000fff1-0000-1000-8000-00805f9b34fb")){
					MyBraceletFragment.mBluetoothLeService
							.setCharacteristicNotification(gattCharacteristic, true);
					gattCharacteristic 
					.setValue(QueryWalk.write());
					MyBraceletFragment.mBluetoothLeService.writeCharacteristic(gattCharacteristic);
				}else if(gattCharacteristic.getUuid().toString().equals("0000fff5-0000-1000-8000-00805f9b34fb")){
					// 此特征值不处理
				}
			}
		}
	}
	
	/**
	 * 发送查询身体数据指令
	 * @param day
	 * @param gattServices
	 */
	public static void sendQueryBodyRead(int day,
			List<BluetoothGattService> gattServices) {
		// Only fff1 is touched here: day goes unchanged to QueryBody.read, and unlike
		// sendQueryWalkRead, this method does not enable notifications on fff4.
		if (gattServices == null)
			return;
		for (BluetoothGattService gattService : gattServices) {
			List<BluetoothGattCharacteristic> gattCharacteristics =
					gattService.getCharacteristics();
			// Loops through available Characteristics.
			for (BluetoothGattCharacteristic gattCharacteristic : 
				gattCharacteristics) {
			if(gattCharacteristic.getUuid().toString().equals("0000fff4-0000-1000-8000-00805f9b34fb")){
				// 此特征值不处理
				}else if(gattCharacteristic.getUuid().toString().equals("0000fff1-0000-1000-8000-00805f9b34fb")){
					MyBraceletFragment.mBluetoothLeService
							.setCharacteristicNotification(gattCharacteristic, true);
					gattCharacteristic 
					.setValue(QueryBody.read(day));
					MyBraceletFragment.mBluetoothLeService.writeCharacteristic(gattCharacteristic);
				}else if(gattCharacteristic.getUuid().toString().equals("0000fff5-0000-1000-8000-00805f9b34fb")){
					// 此特征值不处理
				}
			}
		}
	}
	
	/**
	 * 发送查询睡眠指令
	 * @param gattServices
	 */
	public static void sendQuerySleep(List<BluetoothGattService> gattServices) {
		// Only fff1 is used: the method logs under logTag, enables notifications and writes
		// QuerySleep.write().
		if (gattServices == null)
			return;
		for (BluetoothGattService gattService : gattServices) {
			List<BluetoothGattCharacteristic> gattCharacteristics =
					gattService.getCharacteristics();
			// Loops through available Characteristics.
			for (BluetoothGattCharacteristic gattCharacteristic : 
				gattCharacteristics) {
			if(gattCharacteristic.getUuid().toString().equals("0000fff4-0000-1000-8000-00805f9b34fb")){
				// 此特征值不处理
				}else if(gattCharacteristic.getUuid().toString().equals("0000fff1-0000-1000-8000-00805f9b34fb")){
					LogUtil.b(logTag,"-QuerySleep-查询:UUID_KEY_DATA_WRITE");
					MyBraceletFragment.mBluetoothLeService
							.setCharacteristicNotification(gattCharacteristic, true);
					gattCharacteristic 
					.setValue(QuerySleep.write());
					MyBraceletFragment.mBluetoothLeService.writeCharacteristic(gattCharacteristic);
				}else if(gattCharacteristic.getUuid().toString().equals("0000fff5-0000-1000-8000-00805f9b34fb")){
					// 此特征值不处理
				}
			}
		}
	}
	
	
	/**
	 * 发送查询步行的报文
	 * @param day
	 * @param gattServices
	 */
	public static void sendQueryWalkRead(int day,
			List<BluetoothGattService> gattServices) {
		// Same shape as sendQueryWalk, but it writes QueryWalk.read(day) for the given day; fff4
		// notifications are enabled as well.
		if (gattServices == null)
			return;
		for (BluetoothGattService gattService : gattServices) {
			List<BluetoothGattCharacteristic> gattCharacteristics =
					gattService.getCharacteristics();
			// Loops through available Characteristics.
			for (BluetoothGattCharacteristic gattCharacteristic : 
				gattCharacteristics) {
			if(gattCharacteristic.getUuid().toString().equals("0000fff4-0000-1000-8000-00805f9b34fb")){
				MyBraceletFragment.mBluetoothLeService
				.setCharacteristicNotification(gattCharacteristic, true);
				}else if(gattCharacteristic.getUuid().toString().equals("0000fff1-0000-1000-8000-00805f9b34fb")){
					MyBraceletFragment.mBluetoothLeService
							.setCharacteristicNotification(gattCharacteristic, true);
					gattCharacteristic 
					.setValue(QueryWalk.read(day));
					
					MyBraceletFragment.mBluetoothLeService.writeCharacteristic(gattCharacteristic);
				}else if(gattCharacteristic.getUuid().toString().equals("0000fff5-0000-1000-8000-00805f9b34fb")){
					// 此特征值不处理
				}
			}
		}
	}
	/**
	 * 发送睡眠查询的报文
	 * @param day
	 * @param gattServices
	 */
	public static void sendQuerySleepRead(int day,
			List<BluetoothGattService> gattServices) {
		// Logs the requested day under logTag, then writes QuerySleep.read(day) to fff1; fff4 and
		// fff5 are left untouched.
		if (gattServices == null)
			return;
		for (BluetoothGattService gattService : gattServices) {
			List<BluetoothGattCharacteristic> gattCharacteristics =
					gattService.getCharacteristics();
			// Loops through available Characteristics.
			for (BluetoothGattCharacteristic gattCharacteristic : 
				gattCharacteristics) {
			if(gattCharacteristic.getUuid().toString().equals("0000fff4-0000-1000-8000-00805f9b34fb")){
				// 此特征值不处理
				}else if(gattCharacteristic.getUuid().toString().equals("0000fff1-0000-1000-8000-00805f9b34fb")){
					LogUtil.b(logTag,"[查询睡眠]"+day);
					
					MyBraceletFragment.mBluetoothLeService
							.setCharacteristicNotification(gattCharacteristic, true);
					gattCharacteristic 
					.setValue(QuerySleep.read(day));
					MyBraceletFragment.mBluetoothLeService.writeCharacteristic(gattCharacteristic);
				}else if(gattCharacteristic.getUuid().toString().equals("0000fff5-0000-1000-8000-00805f9b34fb")){
					// 此特征值不处理
				}
			}
		}
	}
	
	/**
	 * 发送查询手环时间指令
	 * 
	 * @param gattServices
	 */
	public static void sendQueryTime(List<BluetoothGattService> gattServices) {
		// Enables fff4 notifications and writes QuerySystemDataModel.QueryTime() to fff1; the
		// Log.e call uses its own tag rather than logTag.
		if (gattServices == null)
			return;
		for (BluetoothGattService gattService : gattServices) {
			List<BluetoothGattCharacteristic> gattCharacteristics =
					gattService.getCharacteristics();
			// Loops through available Characteristics.
			for (BluetoothGattCharacteristic gattCharacteristic : 
				gattCharacteristics) {
			if(gattCharacteristic.getUuid().toString().equals("0000fff4-0000-1000-8000-00805f9b34fb")){
				MyBraceletFragment.mBluetoothLeService
				.setCharacteristicNotification(gattCharacteristic, true);
				}else if(gattCharacteristic.getUuid().toString().equals("0000fff1-0000-1000-8000-00805f9b34fb")){
					MyBraceletFragment.mBluetoothLeService
							.setCharacteristicNotification(gattCharacteristic, true);
					Log.e("----", "查询手环时间");
					gattCharacteristic 
					.setValue(QuerySystemDataModel.QueryTime());
					
					MyBraceletFragment.mBluetoothLeService.writeCharacteristic(gattCharacteristic);
				}else if(gattCharacteristic.getUuid().toString().equals("0000fff5-0000-1000-8000-00805f9b34fb")){
					// 此特征值不处理
				}
			}
		}
	}
	
}
