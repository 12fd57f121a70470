/*
 * Handles the server reply to a head-image upload for the bracelet main screen and stores it in
 * the activity's shared command field. For an upload reply with status 1 or -2, it passes any
 * returned URL to the application's setSessionKey, sends the head-refresh event and shows a
 * success tip. Otherwise it shows a failure tip, adding the server's message when there is one.
 */
package com.h5.diet.activity.bracelet;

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
 * 头像上传
 */
class AvatarUploadHandler extends HttpHandler {
	final BraceletMainActivity activity;

	AvatarUploadHandler(BraceletMainActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object obj) {
		activity.command = (CommandResult) obj;
		// A null reply, or a reply for another command, shows no tip but still reaches
		// super.succeed at the end.
		if (activity.command != null && activity.command.key == CommandCode.UPLOAD_HEAD_IMAGE) {
			if (activity.command.status == 1 || activity.command.status == -2) {
				if (activity.command.result != null) {
					Object ob = activity.command.result;
					if (ob != null) {
						UserUploadVo vo = (UserUploadVo) ob;
						if (!TextUtils.isEmpty(vo.getUrl())) {
							activity.mApplication.setSessionKey(vo.getUrl());
						}
					}
				}
				// 通知刷新用户头像
				activity.mEventManager.sendEvent("regist_dialog_head_refresh", (Intent) null);
				ToastUtil.showTip(EnjoyApplication.getInstance().getApplicationContext(), "头像上传成功！");
			} else {
				if (activity.command.result == null) {
					ToastUtil.showTip(EnjoyApplication.getInstance().getApplicationContext(), "头像上传失败!");
				} else {
					// On failure the result is cast to String, so a non-null failure result must
					// be the message text.
					String msg = (String) activity.command.result;
					if (StringUtils.isNotEmpty(msg)) {
						ToastUtil.showTip(EnjoyApplication.getInstance().getApplicationContext(), "头像上传失败:" + msg);
					} else {
						ToastUtil.showTip(EnjoyApplication.getInstance().getApplicationContext(), "头像上传失败!");
					}
				}
			}
		}
		super.succeed(obj);
	}
}
