/*
 * Processes the server reply to a nickname change sent by FamilyNameSetFragment. The reply is kept
 * in the fragment's command field; a failure shows a top toast with the server's message, while a
 * success sends refresh events for the family name and the head image.
 */
package com.h5.diet.fragment.user;

import android.content.Context;
import android.view.Gravity;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;

/**
 * save result handler
 */
class FamilyNameSaveHandler extends HttpHandler {
    final FamilyNameSetFragment fragment;


    FamilyNameSaveHandler(FamilyNameSetFragment familyNameFragment, Context context) {
        super(context);
        fragment = familyNameFragment;
    }

    @Override
    protected void succeed(Object data) {
        fragment.command = (CommandResult) data;
        if (fragment.command == null) return;
        if (fragment.command.key == CommandCode.MODIFY_USER_INFO) {
            // 1 或 -2 表示成功
            if (fragment.command.status != 1
                    && fragment.command.status != -2) {
                // On a failed status the result is read as the error text and appended to the
                // failure prefix in the toast.
                String error = (String) fragment.command.result;
                ToastUtil.showAtGravity(fragment.context, "修改昵称失败：" + error, Gravity.TOP);
                return;
            }
            Object result = fragment.command.result;
            if (result == null) {
                // A success status with no result returns without sending events or calling the
                // superclass.
                return;
            }
            // Even with a success status, a SysResVo whose response content is non-empty counts as
            // a failure and is shown the same way.
            if (result instanceof SysResVo) {
                SysResVo sysReVo = (SysResVo) result;
                if (StringUtils.isNotEmpty(sysReVo.getResponseContent())) {
                    String error = sysReVo.getResponseContent();
                    ToastUtil.showAtGravity(fragment.context, "修改昵称失败：" + error, Gravity.TOP);
                    return;
                }
            }

            fragment.mEventManager.sendEvent("familyname_refresh", null);
            fragment.mEventManager.sendEvent("user_headimage_refresh", null);
        }
        super.succeed(data);
    }
}
