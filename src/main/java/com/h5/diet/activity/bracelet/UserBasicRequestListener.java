/*
 * Event listener that calls MyBraceletFragment's getBraceletUserBasic each time its event fires,
 * so the bracelet user's basic info is fetched.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class UserBasicRequestListener implements EventManager.EventListener {

    UserBasicRequestListener(MyBraceletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Intent intent) {
        fragment.getBraceletUserBasic();
    }

    final MyBraceletFragment fragment;
}
