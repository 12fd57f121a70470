/*
 * Processes the reply to an avatar upload for NavBottomActivity. The reply is stored in the
 * activity's shared command field. A successful upload passes any returned URL to setSessionKey,
 * sends a head-refresh event and shows a success toast. A failure shows a toast that includes any
 * message the server sent.
 */
package com.h5.diet.activity.nav;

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
 * Handles only UPLOAD_USER_HEAD results. Status 1 or -2 counts as success; any other status is shown
 * as a failure.
 */
class AvatarUploadHandler extends HttpHandler {
	final NavBottomActivity activity;

	AvatarUploadHandler(NavBottomActivity navBottomActivity, Context context) {
		super(context);
		this.activity=navBottomActivity;
	}

	@Override
	protected void succeed(Object obj) {
		// Every reply is stored on the activity before it is checked, whatever its key.
		activity.command =(CommandResult) obj;
		if(activity.command!=null){
			if(activity.command.key == CommandCode.UPLOAD_USER_HEAD){
				if(activity.command.status ==1 || activity.command.status ==-2){
					if(activity.command.result!=null){
						
						Object data = activity.command.result;
						if(data != null){
							UserUploadVo imageVo = (UserUploadVo) data;
							if(!TextUtils.isEmpty(imageVo.getUrl())){
								// An empty URL leaves the previous session key in place.
								activity.app.setSessionKey(imageVo.getUrl());
							}
						}
					}
						
					activity.mEventManager.sendEvent("regist_dialog_head_refresh", (Intent)null);
					
					ToastUtil.showToast(EnjoyApplication.getInstance().getApplicationContext(), "头像上传成功！");
				}else{
					if(activity.command.result == null){
						ToastUtil.showToast(EnjoyApplication.getInstance().getApplicationContext(), "头像上传失败!");
					}else{
						// On failure the result is cast to String, and its text is appended to the
						// toast only when it is non-empty.
						String error = (String) activity.command.result;
						if(StringUtils.isNotEmpty(error)){
							ToastUtil.showToast(EnjoyApplication.getInstance().getApplicationContext(), "头像上传失败:"+error);
						}else{
							ToastUtil.showToast(EnjoyApplication.getInstance().getApplicationContext(), "头像上传失败!");
						}
					}
				}
			}
		}
		// The base handler's succeed runs for every reply, including a null reply and replies with
		// other keys.
		super.succeed(obj);
	}

}
