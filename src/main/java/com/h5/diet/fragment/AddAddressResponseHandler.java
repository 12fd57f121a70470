/*
 * Handles the address request's HTTP result: when the status is 1 or -2 and the result is
 * non-null, it casts the result to MyAddressInfo and passes that object's address to
 * activity.jumpToAddAddress.
 */
package com.h5.diet.fragment;

import android.content.Context;

import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.MyAddressInfo;

class AddAddressResponseHandler extends HttpHandler {

	final BandEventsActivity activity;

	AddAddressResponseHandler(BandEventsActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object data) {
		CommandResult command = (CommandResult) data;
		if (command != null) {
			if (command.status == 1 || command.status == -2) {
				Object obj = command.result;
				if (obj != null) {
					// 解析数据成功后,跳转到添加地址页面
					MyAddressInfo myAddressInfoNew = (MyAddressInfo) obj;
					activity.jumpToAddAddress(myAddressInfoNew.getAddress());
				}
			}
			// The base handler runs for every non-null result, whatever its status, while a null
			// result skips it entirely.
			super.succeed(data);
		}
	}
}
