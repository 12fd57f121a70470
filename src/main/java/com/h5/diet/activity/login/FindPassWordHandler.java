/*
 * Handles HTTP replies for the password-recovery screen, storing each result on the activity and
 * acting on its command key. A reply to sending a mobile or email code moves the screen from its
 * first step to its second. When the activity asks for it, that reply also starts a resend
 * countdown on the send button. A password-update reply shows a toast and may close the screen.
 * Status 1 and -2 both count as success. Failure toasts, and a null update result, return early,
 * so the base handler's succeed runs only on the remaining paths.
 */
package com.h5.diet.activity.login;

import android.content.Context;
import android.view.View;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;

class FindPassWordHandler extends HttpHandler{
	final FindPassWordActivity activity;
	FindPassWordHandler(FindPassWordActivity act, Context context) {
		super(context);
		activity = act;
	}

	@Override
	protected void succeed(Object object) {
		activity.commandResult = (CommandResult) object;
		if (activity.commandResult != null) {
			if (activity.commandResult.key == CommandCode.UPDATE_PASSWORD) {
				// The screen closes only when the reply carries an empty message; a non-empty
				// message is shown and the screen stays open.
				if (activity.commandResult.status == 1 || activity.commandResult.status== -2) {
					Object obj = activity.commandResult.result;
					// A null result shows the success toast but leaves the screen open and skips
					// the base handler.
					if (obj == null) {
						ToastUtil.show(activity.context, "修改密码成功！");
						return;
					} else if(obj instanceof SysResVo){
						SysResVo vo = (SysResVo) obj;
						if(StringUtils.isNotEmpty(vo.getResponseContent())){
							ToastUtil.show(activity.context, vo.getResponseContent());
						}else{
							ToastUtil.show(activity.context, "修改密码成功！");
							activity.finish();
						}
					}else if(obj instanceof String){
						String str = (String) obj;
						if(StringUtils.isNotEmpty(str)){
							ToastUtil.show(activity.context, StringUtils.valueOf(str));
						}else{
							ToastUtil.show(activity.context, "修改密码成功！");
							activity.finish();
						}
						
					}
				} else {
					ToastUtil.show(activity.context, "" + activity.commandResult.result);
					return;
				}			
			}
			// This check runs even after the update branch, but a single reply carries only one
			// key.
			if ((activity.commandResult.key == CommandCode.SEND_MOBILE_CODE)
					|| (activity.commandResult.key == CommandCode.SEND_EMAIL_CODE)) {
				if (activity.commandResult.status == 1 || activity.commandResult.status== -2) {
					if (activity.needCountDown) {
			    		activity.firstStepLayout.setVisibility(View.GONE);
			        	activity.secondStepLayout.setVisibility(View.VISIBLE);
			    		activity.isFirstStep = false;
						// 120000 ms with 1000 ms ticks gives 120 one-second steps. The timer sits
						// in a static field, so it is shared across instances of the activity.
						FindPassWordActivity.timeCount = activity.new TimeCount(activity.sendCodeButton, activity.sendCodeButton,
								120000, 1000);
						FindPassWordActivity.timeCount.start();
						activity.codeEditText.requestFocus();
					} else {
			    		activity.firstStepLayout.setVisibility(View.GONE);
			        	activity.secondStepLayout.setVisibility(View.VISIBLE);
			    		activity.isFirstStep = false;
					}
				} else {
					ToastUtil.show(activity.context, "" + activity.commandResult.result);
					return;
				}
			}
			// Reached only when no branch above returned early.
			super.succeed(object);
		}
	}

}
