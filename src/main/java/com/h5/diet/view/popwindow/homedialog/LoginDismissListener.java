/*
 * Click listener that closes the LoginDialog. When the dialog's context is a
 * MyAndFamilyMainFragment, it first sends refresh_index with index 0 and switches the bottom
 * navigation to tab 0. It dismisses in every case.
 */
package com.h5.diet.view.popwindow.homedialog;

import android.content.Intent;
import android.view.View;

import com.h5.diet.fragment.user.MyAndFamilyMainFragment;
import com.h5.diet.util.EventManager;

/**
 * 弹出的登录框隐藏
 */
class LoginDismissListener implements View.OnClickListener {
    final LoginDialog dialog;

    LoginDismissListener(LoginDialog loginDialog) {
        dialog = loginDialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.mContext instanceof MyAndFamilyMainFragment) {
            Intent intent = new Intent();
            intent.putExtra("index", 0);
            EventManager manager = new EventManager(dialog.mContext);
            manager.send("refresh_index", intent);
            dialog.mApplication.getNavBottomActivity().setCurrentTab(0);
        }
        dialog.dismiss();
    }
}
