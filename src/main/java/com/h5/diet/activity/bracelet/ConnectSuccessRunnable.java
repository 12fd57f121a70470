/*
 * When run, sends the braselet_connect_success event with a null intent through
 * MyBraceletFragment's event manager.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;

class ConnectSuccessRunnable implements Runnable {

    ConnectSuccessRunnable(MyBraceletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mEventManager.sendEvent("braselet_connect_success", (Intent) null);
    }

    final MyBraceletFragment fragment;
}
