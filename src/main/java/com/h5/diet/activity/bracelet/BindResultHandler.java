/*
 * Handles server replies about binding for the bracelet settings screen. A successful first-bind
 * check whose code is not 04001 sends a bind request for the application's stored Bluetooth
 * address. A bind reply with code 04004 sets the bound flag and changes the button text. A reply
 * with code 04006 clears the flag, closes the shared Bluetooth LE service and finishes the
 * activity.
 */
package com.h5.diet.activity.bracelet;

import android.content.Context;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.util.ToastUtil;

/**
 * 绑定手环
 */
class BindResultHandler extends HttpHandler {
	final BraceletSetingActivity activity;

	BindResultHandler(BraceletSetingActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object obj) {
		activity.command = (CommandResult) obj;
		if (activity.command == null) {
			return;
		}
		// A failed check shows the message and returns, so it never reaches the bind branch below.
		if (activity.command.key == CommandCode.BRACELET_IS_FIRST) {
			if (activity.command.status == 1 || activity.command.status == -2) {
				Object ob = activity.command.result;
				// A non-null result must be a SysResVo with a non-null code, and the bind request
				// is sent with the flag "1".
				if (null != ob&&!((SysResVo)ob).getCode().equals("04001")) {
					activity.BindBlueBracelet(activity.mApplication.getBluetoothAddress(),"1");
				}
			} else {
				String msg = (String) activity.command.result;
				ToastUtil.show(activity.context,
						"获取失败：" + msg);
				return;
			}
		}
		if (activity.command.key == CommandCode.BIND_BRACELET) {
			if (activity.command.status == 1 || activity.command.status == -2) {
				Object ob = activity.command.result;
				if (null != ob) {
					SysResVo vo = (SysResVo) ob;
					// Code 04005 does nothing, and any code not listed here is ignored with no
					// message.
					if (vo.getCode().equals("04004")) {
						ToastUtil.show(activity.context,
								"绑定成功");
						activity.mApplication.setBraceletBound(true);
						activity.bind_bracelet_txt_result
								.setText("解绑手环");
					} else if (vo.getCode().equals("04005")) {
						// 04005 不做处理
					} else if (vo.getCode().equals("04006")) {
						ToastUtil.show(activity.context,
								"解绑成功");
						activity.mApplication.setBraceletBound(false);

						// 断开手环
						MyBraceletFragment.mBluetoothLeService.close();// 释放资源
						activity.finish();
					} else if (vo.getCode().equals("04007")) {
						ToastUtil.show(activity.context,
								"解绑失败");
					}
				}
			} else {
				String msg = (String) activity.command.result;
				ToastUtil.show(activity.context,
						"获取失败：" + msg);
			}
		}
	}
}
