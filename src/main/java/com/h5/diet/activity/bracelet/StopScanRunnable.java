/*
 * Ends a BLE scan and then has the search fragment show the devices collected so far.
 */
package com.h5.diet.activity.bracelet;

/**
 * Scan 结束后停止扫描并显示设备.
 */
class StopScanRunnable implements Runnable {

    StopScanRunnable(SearchBraceletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Stopping needs the same callback instance that started the scan, so the fragment's
        // stored mLeScanCallback is passed.
        fragment.mBluetoothAdapter.stopLeScan(fragment.mLeScanCallback);
        fragment.showDevices();

    }

    final SearchBraceletFragment fragment;
}
