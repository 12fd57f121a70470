/*
 * Event listener that refreshes the AddUserInfoDialog head image: a non-null session key from the
 * application is saved as the dialog's headUrl and loaded into headImg asynchronously, otherwise
 * headImg gets the default head icon as its background.
 */
package com.h5.diet.view.popwindow.homedialog;

import android.content.Intent;

import com.h5.diet.R;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.util.EventManager;
import com.h5.diet.util.StringUtils;

class AddUserInfoImageCallback implements EventManager.EventListener {

    final AddUserInfoDialog dialog;

    AddUserInfoImageCallback(AddUserInfoDialog registSetInfoDialog) {
        dialog = registSetInfoDialog;
    }

    @Override
    public void onEvent(Intent intent) {
        if (dialog.application.getSessionKey() != null) {
            dialog.headUrl = dialog.application.getSessionKey();
            AsynImageLoader.getInsatnce(dialog.mContext).showImageAsyn(dialog.headImg, StringUtils.toSafeString(dialog.headUrl));
        } else {
            dialog.headImg.setBackgroundResource(R.drawable.default_head_icon);
        }
    }
}
