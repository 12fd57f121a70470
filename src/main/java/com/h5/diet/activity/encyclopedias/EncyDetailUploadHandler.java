/*
 * Handles the avatar upload reply for the detail screen. On status 1 or -2 it stores any returned
 * URL through setSessionKey, sends "regist_dialog_head_refresh" and shows a success toast.
 * Otherwise it shows a failure toast, adding the server's text when the result is a non-empty
 * string.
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
 * 图片上传请求Handler
 */
class EncyDetailUploadHandler extends HttpHandler {
	final EncyDetailActivity activity;
	EncyDetailUploadHandler(EncyDetailActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object result) {
		activity.commonHelper = (CommandResult) result;
		if(null!=activity.commonHelper){
			
			if(activity.commonHelper.key==CommandCode.UPLOAD_USER_HEAD){
				if(activity.commonHelper.status==1 || activity.commonHelper.status==-2){
					if (activity.commonHelper.result != null) {
						Object obj = activity.commonHelper.result;
						if (null != obj) {
							UserUploadVo userVo = (UserUploadVo)obj;
							// An empty URL leaves the stored value untouched, but the refresh
							// event and the success toast still go out.
							if (!TextUtils.isEmpty(userVo.getUrl())) {
								activity.app.setSessionKey(userVo.getUrl());
								
							}
						}
					}
	        		activity.mEventManager.sendEvent("regist_dialog_head_refresh", (Intent) null);
	        		ToastUtil.showMessage(EnjoyApplication.getInstance().getApplicationContext(), "头像上传成功！");
				}else{
					if (activity.commonHelper.result == null) {
						ToastUtil.showMessage(EnjoyApplication.getInstance().getApplicationContext(), "头像上传失败!");
					} else {
						// On failure, the result is read as a message string.
						String message = (String) activity.commonHelper.result;
						if(StringUtils.isNotEmpty(message)){
							ToastUtil.showMessage(EnjoyApplication.getInstance().getApplicationContext(), "头像上传失败:"+message);
						}else{
							ToastUtil.showMessage(EnjoyApplication.getInstance().getApplicationContext(), "头像上传失败!");
						}
					}
				}
			}
		}
		
		// Called for every reply, including a null one and replies for other keys.
		super.succeed(result);
	}
}
