/*
 * Album-pick flow for UserInfoFragment: closes its dialog, records the current time in
 * milliseconds as a string on the fragment and in Common.imageTime, then opens the album.
 */
package com.h5.diet.fragment.user;

import android.view.View;

import com.h5.diet.common.Common;

class AlbumClickListener implements View.OnClickListener {
    final UserInfoFragment fragment;


    AlbumClickListener(UserInfoFragment userInfoFragment2) {
        fragment = userInfoFragment2;
    }

    @Override
    public void onClick(View v) {
        fragment.albumDialog.dismiss();

        // 本地相册选择相册
        fragment.dateTime = System.currentTimeMillis() + "";
        Common.imageTime = fragment.dateTime;
        fragment.getAvataFromAlbum();
    }
}
