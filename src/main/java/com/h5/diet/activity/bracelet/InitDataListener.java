/*
 * Event listener that reloads MyWeightFragment by calling its initData each time the event fires;
 * it does not read the intent.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;

import com.h5.diet.util.EventManager;

/**
 * fragment 初如化 数据监听.
 */
class InitDataListener implements EventManager.EventListener {

    InitDataListener(MyWeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Intent intent) {
        fragment.initData();
    }

    final MyWeightFragment fragment;
}
