/*
 * Handles replies for RegistDialog, reacting only to USER_REGISTER and storing each reply in the
 * dialog's command field. A status-1 reply that holds a UserLoginVo with empty responseContent
 * stores the login and saves the phone number and password. Every other USER_REGISTER reply ends
 * in a failure toast.
 */
package com.h5.diet.view.popwindow.homedialog;

import android.content.Context;

import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;

// 获取个人用户手机号注册个人信息回调
class RegistHandler extends HttpHandler {

    @Override
    protected void succeed(Object result) {
        dialog.command = (CommandResult) result;
        if (dialog.command != null && dialog.command.key == CommandCode.USER_REGISTER) {
            if (dialog.command.status == 1) {
                Object userLoginInfo = dialog.command.result;
                if (userLoginInfo != null && userLoginInfo instanceof UserLoginVo) {
                    UserLoginVo loginVo = (UserLoginVo) userLoginInfo;
                    // A non-empty responseContent is shown as the failure reason and nothing is
                    // saved.
                    if (StringUtils.isNotEmpty(loginVo.getResponseContent())) {
                        ToastUtil.show(dialog.mContext, "注册失败：" + loginVo.getResponseContent());
                    } else {
                        dialog.application.setUserLogin(loginVo);
                        AppPrefs.saveAccount(dialog.mContext, dialog.phoneNumber);
                        AppPrefs.savePassword(dialog.mContext, dialog.passWord);
                        AppPrefs.markLoggedIn(dialog.mContext);
                    }
                    return;
                }
            } else {
                // A failed status with a String result shows that text. Other failures, including
                // status 1 without a UserLoginVo, fall through to the generic toast below.
                if (dialog.command.result instanceof String) {
                    String content = StringUtils.toSafeString(dialog.command.result);
                    ToastUtil.show(dialog.mContext, "注册失败：" + content);
                    return;
                }

            }
            ToastUtil.show(dialog.mContext, "注册失败!");
        }
    }

    /**
     * Dialog that supplies the context, the application and the typed credentials.
     */
    final RegistDialog dialog;

    RegistHandler(RegistDialog registDialog, Context context) {
        super(context);
        dialog = registDialog;
    }
}
