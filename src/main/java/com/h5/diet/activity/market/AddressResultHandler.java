/*
 * Handles server replies to the address screen's edit, add and remove commands, storing each
 * CommandResult on the AddressActivity before acting on it. Status 1 or -2 means a payload came
 * back. Any other status carries a message string, which is toasted before returning early. On
 * success the handler dispatches list-refresh events and finishes the activity. The add path can
 * instead reopen ConfirmingOrderActivity for the pending order. super.succeed runs only when no
 * branch has returned early.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;

import com.h5.diet.activity.rushbuy.ConfirmingOrderActivity;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.ExchangeInfo;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;

class AddressResultHandler extends HttpHandler {
	final AddressActivity activity;

	AddressResultHandler(AddressActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object obj) {
		activity.commandResult = (CommandResult) obj;
		// A null result returns here, so super.succeed is not called.
		if (activity.commandResult == null) {
			return;
		}
		// The three key checks are separate ifs, but a result has one key, so at most one branch
		// acts.
		if (activity.commandResult.key == CommandCode.ADDRESS_EDIT) {
			if (activity.commandResult.status == 1
					|| activity.commandResult.status == -2) {
				if (activity.commandResult.result != null) {
					SysResVo sysRes = (SysResVo) activity.commandResult.result;
					// Non-empty response content is the failure text; empty content is success.
					if (!StringUtils.isEmpty(sysRes.getResponseContent())) {
						ToastUtil.showToast(activity.context,
								"修改失败："
										+ StringUtils.formatMessage(sysRes.getResponseContent()),
								Gravity.TOP);
					} else {
						ToastUtil.showToast(activity.context, "修改成功",
								Gravity.TOP);
						activity.mEventManager.dispatch("getAddressList", null);
						activity.finish();
					}
				}
			} else {
				// Off the 1/-2 path the result is the server's message text. Returning here skips
				// super.succeed.
				String msg = (String) activity.commandResult.result;
				ToastUtil.showToast(activity.context, msg, Gravity.TOP);
				return;
			}
		}

		if (activity.commandResult.key == CommandCode.ADDRESS_ADD) {
			if (activity.commandResult.status == 1
					|| activity.commandResult.status == -2) {
				if (activity.commandResult.result != null) {
					SysResVo sysRes = (SysResVo) activity.commandResult.result;
					if (!StringUtils.isEmpty(sysRes.getResponseContent())) {
						ToastUtil.showToast(activity.context,
								"失败："
										+ StringUtils.formatMessage(sysRes.getResponseContent()),
								Gravity.TOP);
					} else {
						// These dispatches let the listeners registered for these event names
						// reload, before this screen finishes.
						activity.mEventManager.dispatch("getAddressList", null);
						activity.mEventManager.dispatch("refreshAddressList", null);
						activity.mEventManager.dispatch("getAddressList", null);
						activity.mEventManager.dispatch("my_prize_detail_refresh", null);

						// returnToConfirming sends the user back to order confirmation with the
						// stored orderId, in place of the success toast.
						if (activity.returnToConfirming) {
							Intent i = new Intent();
							i.setClass(activity.context,
									ConfirmingOrderActivity.class);
							i.putExtra("id", activity.orderId);
							// The new-task flag lets the start work from the stored context, which
							// need not be an activity.
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							activity.startActivity(i);
						} else {
							// suppressToast silences only this success toast. Failure messages
							// above still show.
							if (!activity.suppressToast) {
								ToastUtil.showToast(activity.context, "成功",
										Gravity.TOP);
							}
						}
						activity.finish();
					}
				}
			} else {
				String msg = (String) activity.commandResult.result;
				ToastUtil.showToast(activity.context, msg, Gravity.TOP);
				return;
			}
		}
		// result of deleting an address
		if (activity.commandResult.key == CommandCode.ADDRESS_REMOVE) {
			if (activity.commandResult.status == 1
					|| activity.commandResult.status == -2) {
				Object data = activity.commandResult.result;
				if (data != null) {
					// Only code "00001" counts as deleted. Any other code falls through with no
					// toast, and the activity stays open.
					if (((ExchangeInfo) data).getCode().equals("00001")) { // success
						ToastUtil.showToast(activity.context, "删除成功",
								Gravity.TOP);
						activity.mEventManager.dispatch("getAddressList", null);
						activity.mEventManager.dispatch("refreshAddressList", null);
						activity.finish();
					}
				}
			} else {
				String msg = (String) activity.commandResult.result;
				ToastUtil.showToast(activity.context, msg, Gravity.TOP);
				return;
			}
		}

		super.succeed(obj);
	}
}
