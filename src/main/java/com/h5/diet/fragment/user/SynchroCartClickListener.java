/*
 * Click listener that forwards any click on its view to UserInfoFragment.reuqestSynchroCart
 * without checking the view id.
 */
package com.h5.diet.fragment.user;

import android.view.View;

class SynchroCartClickListener implements View.OnClickListener {
    final UserInfoFragment fragment;


    SynchroCartClickListener(UserInfoFragment userInfoFragment) {
        fragment = userInfoFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reuqestSynchroCart();
    }
}
