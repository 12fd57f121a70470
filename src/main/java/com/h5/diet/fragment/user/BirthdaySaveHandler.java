/*
 * Handles the server reply to a user-info change sent from UserFragment. The reply is kept in the
 * fragment's command field, and a successful MODIFY_USER_INFO updates the cached birthday, closes
 * the picker window and opens WuxingFragment.
 */
package com.h5.diet.fragment.user;

import android.content.Context;
import android.os.Bundle;

import com.h5.diet.R;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;

/**
 * save result handler
 */
class BirthdaySaveHandler extends HttpHandler {
    final UserFragment fragment;


    BirthdaySaveHandler(UserFragment userFragment, Context context) {
        super(context);
        fragment = userFragment;
    }

    @Override
    protected void succeed(Object data) {
        fragment.command = (CommandResult) data;
        // A null reply returns before the superclass handling runs.
        if (fragment.command == null) return;
        if (fragment.command.key == CommandCode.MODIFY_USER_INFO) {
            // 1 或 -2 表示成功
            if (fragment.command.status != 1
                    && fragment.command.status != -2) {
                return;
            }
            // The fragment's pending birthday is applied locally only after the server accepted
            // it; a failed status returns earlier and leaves the cached value unchanged.
            fragment.mApplication.getUserDetail().setBirthday(fragment.birthday);
            fragment.menuWindow.dismiss();
            Bundle bundle = new Bundle();
            bundle.putString("typeName", "五行属性");
            fragment.startFragment(R.id.usercenter_content_fragment, new WuxingFragment(),
                    bundle, "userNameSetFragment");
        }
        super.succeed(data);
    }
}
