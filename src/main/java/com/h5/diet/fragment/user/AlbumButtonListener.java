/*
 * Click handler that closes the fragment's photo-source dialog, stores a new millisecond timestamp
 * on both the fragment and Common.imageTime, then starts picking an avatar from the album.
 */
package com.h5.diet.fragment.user;

import android.view.View;

import com.h5.diet.common.Common;

/*
 * 本地相册上传图片
 */
class AlbumButtonListener implements android.view.View.OnClickListener {
    final MyAndFamilyMainFragment fragment;

    AlbumButtonListener(MyAndFamilyMainFragment mainFragment) {
        fragment = mainFragment;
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
