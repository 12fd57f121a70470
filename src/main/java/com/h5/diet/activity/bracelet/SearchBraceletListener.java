/*
 * Event listener that calls MyBraceletFragment.searchBracelet each time its event fires, without
 * reading the intent.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class SearchBraceletListener implements EventManager.EventListener {

    SearchBraceletListener(MyBraceletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Intent intent) {
        fragment.searchBracelet();
    }

    final MyBraceletFragment fragment;
}
