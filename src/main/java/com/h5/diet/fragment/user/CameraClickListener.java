/*
 * Camera flow for UserInfoFragment: closes its dialog, stores the current time in milliseconds as
 * a string on the fragment and in Common.imageTime, then starts camera capture.
 */
package com.h5.diet.fragment.user;

import android.view.View;

import com.h5.diet.common.Common;

class CameraClickListener implements View.OnClickListener {
    final UserInfoFragment fragment;


    CameraClickListener(UserInfoFragment userInfoFragment2) {
        fragment = userInfoFragment2;
    }

    @Override
    public void onClick(View v) {
        fragment.albumDialog.dismiss();

        // 拍摄照片添加照片
        fragment.dateTime = System.currentTimeMillis() + "";
        Common.imageTime = fragment.dateTime;
        fragment.getAvataFromCamera();
    }
}
