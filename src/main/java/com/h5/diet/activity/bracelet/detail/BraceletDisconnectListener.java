/*
 * Reacts to a bracelet-disconnect event by closing the fat-measurement dialog, stopping its
 * animation and showing a toast that the bracelet has disconnected.
 */
package com.h5.diet.activity.bracelet.detail;

import android.content.Intent;

import com.h5.diet.util.EventManager;
import com.h5.diet.util.ToastUtil;

class BraceletDisconnectListener implements EventManager.EventListener {
    BraceletDisconnectListener(final FatRatioActivity activity) {
        this.activity = activity;
    }

    final FatRatioActivity activity;

    @Override
    public void onEvent(Intent paramObject) {
        activity.mFatDialog.dismiss();
        activity.unloginAnim.stop();
        ToastUtil.show(activity.context, "手环已断开");
    }
}
