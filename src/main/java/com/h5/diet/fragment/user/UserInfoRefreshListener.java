/*
 * Event listener that answers every event it receives by asking UserInfoFragment for a fresh user
 * detail; the Intent payload is not read.
 */
package com.h5.diet.fragment.user;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class UserInfoRefreshListener implements EventManager.EventListener {
    final UserInfoFragment fragment;


    UserInfoRefreshListener(UserInfoFragment userInfoFragment) {
        fragment = userInfoFragment;
    }

    @Override
    public void onResult(Intent intent) {
        fragment.getUserDetailInfoRequest();
    }
}
