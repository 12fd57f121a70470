/*
 * Handles server replies for UserInfoFragment, keeping each in the fragment's command field and
 * branching on its key. A successful modification triggers a fresh user-info request, whose reply
 * updates the application's user detail and the screen and sends family_main_refresh; a logout
 * reply wipes local data and returns to NavBottomActivity.
 */
package com.h5.diet.fragment.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.dao.PersonDao;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.util.ShopDataStore;

class UserInfoFragmentHandler extends HttpHandler {
    final UserInfoFragment fragment;


    UserInfoFragmentHandler(UserInfoFragment userInfoFragment, Context context) {
        super(context);
        fragment = userInfoFragment;
    }

    @Override
    protected void succeed(Object data) {
        fragment.command = (CommandResult) data;
        if (fragment.command == null) return;
        UserDetailInfoVo userDetailInfoVo;

        if (fragment.command.key == CommandCode.MODIFY_USER_INFO) {
            // 1 或 -2 表示成功
            if (fragment.command.status != 1
                    && fragment.command.status != -2) {
                return;
            }
            // Success re-fetches the user detail instead of patching it, so the USER_INFO reply
            // that follows refreshes the screen.
            fragment.getUserDetailInfoRequest();
            fragment.menuWindow.dismiss();
        }
        if (fragment.command.key == CommandCode.USER_INFO) {
            // Status 1 or -2 counts as success; other statuses are skipped silently and, unlike
            // the modify branch, still reach the superclass.
            if (fragment.command.status == 1 || fragment.command.status == -2) {
                Object result = fragment.command.result;
                if (result != null) {
                    fragment.userDetailInfoVo = (UserDetailInfoVo) result;
                    userDetailInfoVo = fragment.userDetailInfoVo;
                    if (userDetailInfoVo != null) {
                        // The detail is stored on the application singleton before setData runs
                        // and before family_main_refresh is sent.
                        EnjoyApplication.getInstance().setUserDetail(userDetailInfoVo);
                        fragment.setData();
                        fragment.mEventManager.sendEvent("family_main_refresh", null);
                    }
                }
            }
        }

        // Logout is handled whatever the status is.
        if (fragment.command.key == CommandCode.LOGOUT) {
            fragment.clearData();
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(fragment.context, NavBottomActivity.class);
            fragment.startActivity(intent);
            ((Activity) fragment.context).finish();
            PersonDao mPersonDao = new PersonDao(fragment.context);
            mPersonDao.deleteAllPersons();
            fragment.mDefineDialog.dismiss();
            ShopDataStore.getInstance().getProducts().clear();

        }

        super.succeed(data);
    }
}
