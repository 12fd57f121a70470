/*
 * Event listener that passes each event it receives to MyBraceletFragment.resetBracelet; it does
 * not read the intent's payload.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class ResetBraceletListener implements EventManager.EventListener {

    ResetBraceletListener(MyBraceletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Intent intent) {
        fragment.resetBracelet();
    }

    final MyBraceletFragment fragment;
}
