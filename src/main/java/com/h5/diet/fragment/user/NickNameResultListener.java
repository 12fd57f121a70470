/*
 * Event listener that passes the "nickName" string extra of the received Intent to
 * UserInfoFragment.setTitleName; a missing extra passes null.
 */
package com.h5.diet.fragment.user;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class NickNameResultListener implements EventManager.EventListener {
    final UserInfoFragment fragment;


    NickNameResultListener(UserInfoFragment userInfoFragment) {
        fragment = userInfoFragment;
    }

    @Override
    public void onResult(Intent intent) {
        fragment.setTitleName(intent.getStringExtra("nickName"));
    }
}
