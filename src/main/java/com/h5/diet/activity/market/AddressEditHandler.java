/*
 * Handles server replies for the address edit screen, picking a branch by the reply's command key.
 * An ADDRESS_ALL reply fills the form with the first stored address, or marks the form as a new
 * address. ADDRESS_EDIT and ADDRESS_ADD replies show a toast with the outcome; on success they
 * post refresh_order_address_action and close the screen. Each reply is stored in
 * activity.addressCommand before use. A status other than 1 or -2 is treated as an error, and its
 * result is shown as the message text.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.view.Gravity;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.AddressInfo;
import com.h5.diet.model.info.MyAddressInfo;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.TextChecker;
import com.h5.diet.util.ToastUtil;

class AddressEditHandler extends HttpHandler {
	final EditMyAdressActivity activity;

	AddressEditHandler(EditMyAdressActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object data) {
		activity.addressCommand = (CommandResult) data;
		if (activity.addressCommand != null) {

			// Only the first address in the returned list is loaded into the form; an empty list
			// switches the screen to creating a new address.
			if (activity.addressCommand.key == CommandCode.ADDRESS_ALL) {// 获取地址
				if (activity.addressCommand.status != 1 && activity.addressCommand.status != -2) {
					String msg = (String) activity.addressCommand.result;
					ToastUtil.showAtGravity(activity.context, msg, Gravity.TOP);
					return;
				}
				Object object = activity.addressCommand.result;
				if (object != null) {
					MyAddressInfo addressInfo = (MyAddressInfo) object;
					if (addressInfo.getAddress().size() > 0) {
						AddressInfo addressEntity = addressInfo.getAddress()
								.get(0);
						activity.addressId = addressEntity.getId();
						if (addressEntity != null) {
							activity.fillAddress(addressEntity);
						}
						activity.isNewAddress = false;
					} else {
						activity.isNewAddress = true;
					}
				}
			}
			if (activity.addressCommand.key == CommandCode.ADDRESS_EDIT) {// 修改地址信息
				if (activity.addressCommand.status != 1 && activity.addressCommand.status != -2) {
					String msg = (String) activity.addressCommand.result;
					ToastUtil.showAtGravity(activity.context, msg, Gravity.TOP);
					return;
				}
				if (activity.addressCommand.result != null) {
					SysResVo vo = (SysResVo) activity.addressCommand.result;
					// A non-empty responseContent in the SysResVo means the server refused the
					// change, so its text is shown and the screen stays open.
					if (TextChecker.hasText(vo.getResponseContent())) {
						ToastUtil.showAtGravity(activity.context, "修改失败："
								+ StringUtils
										.toSafeString(vo.getResponseContent()),
								Gravity.TOP);
					} else {
						ToastUtil.showAtGravity(activity.context, "修改成功", Gravity.TOP);
						// The event is posted before finish so that screens listening for
						// refresh_order_address_action can reload the address.
						activity.mEventManager.post("refresh_order_address_action",
								null);
						activity.finish();
					}

				}
			}
			if (activity.addressCommand.key == CommandCode.ADDRESS_ADD) {// 保存地址信息
				if (activity.addressCommand.status != 1 && activity.addressCommand.status != -2) {
					String msg = (String) activity.addressCommand.result;
					ToastUtil.showAtGravity(activity.context, msg, Gravity.TOP);
					return;
				}
				if (activity.addressCommand.result != null) {
					SysResVo resp = (SysResVo) activity.addressCommand.result;
					if (TextChecker.hasText(resp.getResponseContent())) {
						ToastUtil.showAtGravity(activity.context, "失败："
								+ StringUtils
										.toSafeString(resp.getResponseContent()),
								Gravity.TOP);
					} else {
						ToastUtil.showAtGravity(activity.context, "成功", Gravity.TOP);
						activity.mEventManager.post("refresh_order_address_action",
								null);
						activity.finish();
					}

				}
			}

			// Error statuses return early above, so super.succeed runs only for successful replies
			// or for keys that match none of the three branches.
			super.succeed(data);
		}
	}
}
