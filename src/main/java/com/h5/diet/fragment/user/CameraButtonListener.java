/*
 * Click handler that closes the photo-source dialog, stores a fresh millisecond timestamp on the
 * fragment and in Common.imageTime, then starts capturing an avatar with the camera.
 */
package com.h5.diet.fragment.user;

import android.view.View;

import com.h5.diet.common.Common;

/*
 * 拍摄照片
 */
class CameraButtonListener implements android.view.View.OnClickListener {
    final MyAndFamilyMainFragment fragment;

    CameraButtonListener(MyAndFamilyMainFragment mainFragment) {
        fragment = mainFragment;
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
