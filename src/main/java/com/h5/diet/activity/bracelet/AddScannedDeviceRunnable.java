/*
 * Runs on the UI thread for one BLE scan hit and adds the device to the search fragment's two
 * parallel lists if it qualifies. A device qualifies only if it has a name starting with
 * "Biepang", its scan record parses to a non-empty manufacturer, and no entry with the same
 * address is already in the list.
 */
package com.h5.diet.activity.bracelet;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.h5.diet.model.info.BlueDeviceInfo;

/**
 * 扫描成功回到.
 */
class AddScannedDeviceRunnable implements Runnable {

    AddScannedDeviceRunnable(BraceletLeScanCallback callback,
            BluetoothDevice device, byte[] scanRecord) {
        this.callback = callback;
        this.device = device;
        this.scanRecord = scanRecord;
    }

    @Override
    public void run() {
        if (device != null && device.getName() != null) {
            if (device.getName().startsWith("Biepang")) {
                if (!TextUtils.isEmpty(SearchBraceletFragment
                        .parseData(scanRecord).manufacturer)) {
                    BlueDeviceInfo blueDeviceInfo = new BlueDeviceInfo();
                    blueDeviceInfo.setDevicesAddress(device.getAddress());
                    blueDeviceInfo.setDevicesName(device.getName());
                    blueDeviceInfo.setManufacturer(SearchBraceletFragment
                            .parseData(scanRecord).manufacturer);
                    // Duplicates are found by address with a linear scan, and a device that is
                    // already listed returns here without being added again.
                    for (int i = 0; i < callback.fragment.list.size(); i++) {
                        if (callback.fragment.list.get(i).getDevicesAddress()
                                .equals(device.getAddress()))
                            return;
                    }
                    // list and devices are appended together, so the same index in each refers to
                    // the same bracelet.
                    callback.fragment.list.add(blueDeviceInfo);
                    callback.fragment.devices.add(device);

                }
            }
        }
    }

    private final BluetoothDevice device;
    final BraceletLeScanCallback callback;
    private final byte[] scanRecord;
}
