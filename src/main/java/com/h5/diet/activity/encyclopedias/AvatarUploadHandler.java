/*
 * Handles the server reply to a user head-image upload for an AnswersActivity, writing each reply
 * into that activity's commonHelper field. Only replies keyed UPLOAD_USER_HEAD are acted on.
 * Status 1 or -2 counts as success: any returned URL is passed to the application and a
 * head-refresh event is fired. Any other status shows a failure toast.
 */
package com.h5.diet.activity.encyclopedias;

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

/**
 * 用户头像上传回调
 */
class AvatarUploadHandler extends HttpHandler {
	final AnswersActivity activity;

	AvatarUploadHandler(AnswersActivity answersActivity, Context context) {
		super(context);
		this.activity = answersActivity;
	}

	@Override
	protected void succeed(Object response) {
		activity.commonHelper = (CommandResult) response;
		if (activity.commonHelper != null && activity.commonHelper.key == CommandCode.UPLOAD_USER_HEAD) {
			if (activity.commonHelper.status == 1
					|| activity.commonHelper.status == -2) {
				// 上传成功
				if (activity.commonHelper.result != null) {
					Object objUrl = activity.commonHelper.result;
					if (objUrl != null) {
						// On success result is cast to UserUploadVo, while on failure it is cast
						// to String below.
						UserUploadVo uploadVo = (UserUploadVo) objUrl;
						String url = uploadVo.getUrl();
						if (!TextUtils.isEmpty(url)) {
							activity.app.setSessionKey(url);
						}
					}
				}
				activity.mEventManager.sendEvent("regist_dialog_head_refresh", (Intent) null);
				ToastUtil.showMessage(EnjoyApplication.getInstance().getApplicationContext(), "头像上传成功！");
			} else {
				if (activity.commonHelper.result == null) {
					ToastUtil.showMessage(EnjoyApplication.getInstance().getApplicationContext(), "头像上传失败!");
				} else {
					String msg = (String) activity.commonHelper.result;
					if (StringUtils.isNotEmpty(msg)) {
						ToastUtil.showMessage(EnjoyApplication.getInstance().getApplicationContext(), "头像上传失败:" + msg);
					} else {
						ToastUtil.showMessage(EnjoyApplication.getInstance().getApplicationContext(), "头像上传失败!");
					}
				}
			}
		}
		// Runs for every reply, including null ones and ones with other keys.
		super.succeed(response);
	}
}
