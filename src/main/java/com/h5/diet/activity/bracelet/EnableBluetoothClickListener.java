/*
 * Dismisses the alert and starts the standard Android request to turn Bluetooth on. Request code
 * 243 lets the fragment's onActivityResult recognise the reply to this request.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;
import android.view.View;

class EnableBluetoothClickListener implements View.OnClickListener {

    EnableBluetoothClickListener(MyBraceletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.myAlertDialog.dismiss();
        Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
        fragment.startActivityForResult(intent, 243);
    }

    final MyBraceletFragment fragment;
}
