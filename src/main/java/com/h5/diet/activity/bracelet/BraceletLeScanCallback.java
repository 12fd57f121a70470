/*
 * Scan callback for the search fragment that hands each reported device and raw scan record to the
 * UI thread as an AddScannedDeviceRunnable, which filters and stores the device.
 */
package com.h5.diet.activity.bracelet;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/*
 *         bluetooth key LeScanCallback call back 扫描所有设备.
 */
class BraceletLeScanCallback implements BluetoothAdapter.LeScanCallback {

    BraceletLeScanCallback(SearchBraceletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeScan(final BluetoothDevice device, int rssi,
            final byte[] scanRecord) {
        // Posting to the UI thread keeps all changes to the fragment's lists on the main thread,
        // whichever thread delivers the scan.
        fragment.getActivity().runOnUiThread(
                new AddScannedDeviceRunnable(this, device, scanRecord));
    }

    final SearchBraceletFragment fragment;
}
