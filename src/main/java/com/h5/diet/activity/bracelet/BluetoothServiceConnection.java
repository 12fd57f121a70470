/*
 * Bind callback that stores the service's BluetoothLeService instance in MyBraceletFragment's
 * static field, which the other bracelet classes share. It clears that field on disconnect so
 * their null checks can see the service is gone.
 */
package com.h5.diet.activity.bracelet;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.h5.diet.service.BluetoothLeService;

class BluetoothServiceConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder service) {
        MyBraceletFragment.mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
        // If initialization fails, the failure is only logged and the field keeps the service
        // reference.
        if (!MyBraceletFragment.mBluetoothLeService.initialize()) {
            Log.e(MyBraceletFragment.TAG, "Unable to initialize Bluetooth");
            Log.e("-initialize-", String.valueOf(MyBraceletFragment.mBluetoothLeService.initialize()));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        MyBraceletFragment.mBluetoothLeService = null;
    }
}
