/*
 * Click listener that only dismisses UserInfoFragment's mDefineDialog, leaving all other fragment
 * state untouched.
 */
package com.h5.diet.fragment.user;

import android.view.View;

class UserInfoDismissListener implements View.OnClickListener {
    final UserInfoFragment fragment;


    UserInfoDismissListener(UserInfoFragment userInfoFragment) {
        fragment = userInfoFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mDefineDialog.dismiss();
    }
}
