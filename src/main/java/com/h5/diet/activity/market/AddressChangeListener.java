/*
 * Reloads the address list on ManageAddressActivity each time its event fires, ignoring the Intent
 * payload.
 */
package com.h5.diet.activity.market;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class AddressChangeListener implements EventManager.EventListener {
    final ManageAddressActivity activity;

    AddressChangeListener(
            ManageAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Intent data) {
        activity.requestAddresses();
    }
}
