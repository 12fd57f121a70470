/*
 * Handles the reply to a user-info change made from the nickname edit. On success with no
 * rejection message, it sends events to refresh the family name and head image. On failure or
 * rejection, it shows the server's text in a top toast and skips the base handler.
 */
package com.h5.diet.activity.user;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;

class ModifyNicknameHandler extends HttpHandler {

	final UserInfoActivity activity;
	
	ModifyNicknameHandler(UserInfoActivity owner, Context ctx) {
		super(ctx);
		activity = owner;
	}

	@Override
	protected void succeed(Object response) {
		activity.result = (CommandResult) response;
		if (activity.result != null) {
			if (activity.result.key == CommandCode.MODIFY_USER_INFO) {
				if (activity.result.status == 1 || activity.result.status == -2) {
					Object obj = activity.result.result;
					// A successful reply without a body ends here, without the refresh events or
					// the base handler.
					if (obj == null) {
						return;
					}
					if (obj instanceof SysResVo) {
						SysResVo response1 = (SysResVo) obj;
						// a non-empty response content means the server rejected the change
						if (StringUtils.isNotEmpty(response1.getResponseContent())) {
							String str = response1.getResponseContent();
							ToastUtil.show(activity.context, "修改昵称失败：" + str,
									Gravity.TOP);
							return;
						}
					}
					activity.mEventManager.sendEvent("familyname_refresh", (Intent) null);
					activity.mEventManager.sendEvent("user_headimage_refresh", (Intent) null);
				}else{
				    // On a failed status, the result is read as the error text itself.
				    String str = (String) activity.result.result;
					ToastUtil.show(activity.context, "修改昵称失败：" + str,
							Gravity.TOP);
					return;
				}
			}
			super.succeed(response);
		}
	}
}
