/*
 * HTTP result handler for the head image upload started from the fragment. It turns off the
 * application's auto-connect, stores the CommandResult on the fragment and, for an
 * UPLOAD_USER_HEAD result, shows a success or failure toast. On success it posts the
 * regist_dialog_head_refresh event. Toasts use the application context, not the fragment's.
 */
package com.h5.diet.fragment.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserUploadVo;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;

class UploadHeadHandler extends HttpHandler {
	
	final MyAndFamilyMainFragment fragment;

	UploadHeadHandler(MyAndFamilyMainFragment fragment, Context context ) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void succeed(Object object) {
        // Auto-connect is turned off before the result is inspected, so this happens even for null
        // or unrelated results.
        fragment.mApplication.setAutoConnect(false);
        fragment.command = (CommandResult) object;
        if (fragment.command != null && fragment.command.key == CommandCode.UPLOAD_USER_HEAD) {
            // Status 1 and -2 both count as success; every other status takes the failure branch.
            if (fragment.command.status == 1 || fragment.command.status == -2) {
                if (fragment.command.result != null) {
                    Object data = fragment.command.result;
                    if (data != null) {
                        UserUploadVo uploadVo = (UserUploadVo) data;
                        if (!TextUtils.isEmpty(uploadVo.getUrl())) {
                        	fragment.mApplication.setSessionKey(uploadVo.getUrl());
                        }
                    }
                }

                // The event is posted with a null Intent, so its listeners cannot rely on any
                // extras.
                fragment.mEventManager.post("regist_dialog_head_refresh", (Intent) null);
                ToastUtil.show(EnjoyApplication.getInstance().getApplicationContext(),
                        "头像上传成功！");
            } else {
                // On failure the result is read as a message string. A null or empty message gives
                // the plain failure toast; otherwise the message is appended after a colon.
                if (fragment.command.result == null) {
                    ToastUtil.show(EnjoyApplication.getInstance().getApplicationContext(),
                            "头像上传失败!");
                } else {
                    String message = (String) fragment.command.result;
                    if (StringUtils.isNotEmpty(message)) {
                        ToastUtil.show(EnjoyApplication.getInstance().getApplicationContext(),
                                "头像上传失败:" + message);
                    } else {
                        ToastUtil.show(EnjoyApplication.getInstance().getApplicationContext(),
                                "头像上传失败!");
                    }
                }
            }
        }
        // super.succeed runs for every result, including null ones and other command keys.
        super.succeed(object);
	}

}
