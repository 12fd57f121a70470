/*
 * Reports the outcome of a head image upload. For UPLOAD_USER_HEAD with status 1 or -2, it passes
 * a non-empty returned URL to setSessionKey, sends "regist_dialog_head_refresh" and toasts
 * success. Any other status toasts a failure, adding the server's text when the result is a
 * non-empty string.
 */
package com.h5.diet.fragment;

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

class HeadUploadHandler extends HttpHandler {

	final BandEventsActivity activity;

	HeadUploadHandler(BandEventsActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object data) {
		// This writes the same activity.command field that CommodityResponseHandler uses.
		activity.command = (CommandResult) data;
		if (activity.command != null) {
			if (activity.command.key == CommandCode.UPLOAD_USER_HEAD) {
				if (activity.command.status == 1
						|| activity.command.status == -2) {
					if (activity.command.result != null) {
						Object obj = activity.command.result;
						if (obj != null) {
							UserUploadVo userUploadVo = (UserUploadVo) obj;
							if (!TextUtils.isEmpty(userUploadVo.getUrl())) {
								EnjoyApplication.getInstance().setSessionKey(
										userUploadVo.getUrl());
							}
						}
					}
					// 通知注册对话框刷新头像
					activity.mEventManager.sendEvent("regist_dialog_head_refresh", (Intent) null);
					// 显示上传成功
					ToastUtil.showToast(EnjoyApplication.getInstance()
							.getApplicationContext(), "头像上传成功！");
				} else {
					if (activity.command.result == null) {
						ToastUtil.showToast(EnjoyApplication.getInstance()
								.getApplicationContext(), "头像上传失败!");
					} else {
						// On failure a non-null result must be a String, since it is cast without
						// a check.
						String data1 = (String) activity.command.result;
						if (StringUtils.isNotEmpty(data1)) {
							ToastUtil.showToast(EnjoyApplication.getInstance()
									.getApplicationContext(), "头像上传失败:"
									+ data1);
						} else {
							ToastUtil.showToast(EnjoyApplication.getInstance()
									.getApplicationContext(), "头像上传失败!");
						}
					}

				}
			}
		}

		// Unlike the other HttpHandler subclasses here, this calls super.succeed even for a null
		// result and for other keys.
		super.succeed(data);
	}
}
