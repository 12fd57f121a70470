/*
 * Event listener that reloads NavHomeActivity's home page data whenever the event fires; the
 * intent that comes with the event is ignored.
 */
package com.h5.diet.activity.nav;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class HomeRefreshCallback implements EventManager.EventListener {
    final NavHomeActivity activity;

    HomeRefreshCallback(NavHomeActivity navHomeActivity) {
        activity = navHomeActivity;
    }

    @Override
    public void onResult(Intent intent) {
        activity.requestHomePage();
    }
}
