/*
 * Handles the replies of the register screen in three steps: a code-sent toast, a registration
 * that stores the login and requests user detail, and the user-detail reply that ends the flow.
 * The final step either returns result 11111 to a rush-buy caller or opens the bottom-navigation
 * home; both paths finish the screen.
 */
package com.h5.diet.activity.user;

import android.content.Context;
import android.content.Intent;

import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.EventManager;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;

/**
 * 注册页的应答：验证码发送结果；注册成功后保存登录、取用户信息，再回到来源页（专属特卖）或进入首页。
 */
class RegisterHandler extends HttpHandler {
	final RegisterActivity activity;

	RegisterHandler(RegisterActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object object) {
		activity.commonConfig = (CommandResult) object;
		// A null reply returns without the base handling.
		if (activity.commonConfig == null) {
			return;
		}
		Object result = activity.commonConfig.result;
		boolean ok = activity.commonConfig.status == 1 || activity.commonConfig.status == -2;
		// On failure the result itself is the message; on success only a SysResVo carries one, so
		// a UserLoginVo reply gives an empty message.
		String message = !ok ? StringUtils.nullToEmpty((String) result)
				: result instanceof SysResVo ? StringUtils.nullToEmpty(((SysResVo) result).getResponseContent()) : "";
		if (activity.commonConfig.key == CommandCode.SEND_MOBILE_CODE) {
			ToastUtil.show(activity.context, StringUtils.isEmpty(message) ? "验证码已发送" : message);
		} else if (activity.commonConfig.key == CommandCode.USER_REGISTER) {
			// Registration counts only when the status is good, no message came back and the
			// result is a login object.
			if (ok && StringUtils.isEmpty(message) && result instanceof UserLoginVo) {
				activity.application.setUserLogin((UserLoginVo) result);
				AppPrefs.saveAccount(activity.context, activity.submittedAccount);
				AppPrefs.savePassword(activity.context, activity.submittedPassword);
				AppPrefs.markLogin(activity.context);
				activity.requestUserDetail();
			} else {
				ToastUtil.show(activity.context, "注册失败：" + message);
			}
		} else if (activity.commonConfig.key == CommandCode.USER_INFO) {
			// The detail reply finishes the flow whatever its status; only a good UserDetailInfoVo
			// is stored, and the success toast and exit follow either way.
			if (ok && result instanceof UserDetailInfoVo) {
				activity.application.setUserDetail((UserDetailInfoVo) result);
			}
			ToastUtil.show(activity.context, "注册成功");
			new EventManager(activity.context).send("refresh_login_state", null);
			// isRushBuyLogin is a Boolean and may be null, which counts as false.
			if (activity.isRushBuyLogin != null && activity.isRushBuyLogin) {
				activity.setResult(11111);
			} else {
				Intent intent = new Intent(activity, NavBottomActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
			}
			activity.finish();
		}
		super.succeed(object);
	}
}
