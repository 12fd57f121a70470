/*
 * Sends the bracelet's initial commands over the GATT services listed by the shared static
 * BluetoothLeService. It reads that field without a null check, so the service has to be bound
 * when this runs.
 */
package com.h5.diet.activity.bracelet;

import com.h5.diet.util.BleCharacteristicWriter;

/**
 * Blue tooth key Services 发现回调.
 */
class ServiceDiscoveryTask implements Runnable {

    ServiceDiscoveryTask(MyBraceletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BleCharacteristicWriter
                .sendInitCommands(MyBraceletFragment.mBluetoothLeService
                        .getSupportedGattServices());
    }

    final MyBraceletFragment fragment;
}
