/*
 * Forwards each nap-data event to activity.getRespiteData; the Intent carried by the event is not
 * read.
 */
package com.h5.diet.activity.bracelet.detail;

import android.content.Intent;

import com.h5.diet.util.EventManager;

/**
 * 午休监听.
 */
class RespiteDataListener implements EventManager.EventListener {
    RespiteDataListener(final SleepRecordActivity activity) {
        this.activity = activity;
    }

    final SleepRecordActivity activity;

    @Override
    public void onEvent(Intent intent) {
        activity.getRespiteData();
    }
}
