/*
 * Handles server replies for the bracelet reminder settings screen. A successful fetch stores the
 * entity on the activity and passes its bracelet list to setBraceletData. A successful save shows
 * a saved tip when the result is not null. When either one fails, the returned message is shown.
 */
package com.h5.diet.activity.bracelet;

import android.content.Context;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.BraceletSetDataEntity;
import com.h5.diet.util.ToastUtil;

/**
 * 手环提醒
 */
class NotificationSetHandler extends HttpHandler {
	final BraceletNotificationSetActivity activity;

	NotificationSetHandler(BraceletNotificationSetActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object obj) {
		this.activity.command = (CommandResult) obj;
		if (this.activity.command == null) {
			return;
		}
		// 获取手环提醒设置
		if (this.activity.command.key == CommandCode.BRACELET_SETTING) {
			if (this.activity.command.status == 1
					|| this.activity.command.status == -2) {
				Object ob = this.activity.command.result;
				if (null != ob) {
					activity.braceletSetEntity = (BraceletSetDataEntity) ob;
					activity.setBraceletData(activity.braceletSetEntity.getBraceletList());
				}
			} else {
				String msg = (String) this.activity.command.result;
				ToastUtil.show(activity.context, "获取失败：" + msg);
				return;
			}
		}
		// 保存手环提醒设置
		if (this.activity.command.key == CommandCode.SAVE_BRACELET_SETTING) {
			if (this.activity.command.status == 1
					|| this.activity.command.status == -2) {
				Object ob = this.activity.command.result;
				if (null != ob) {
					ToastUtil.showTip(activity.context, "保存成功");
				}
			} else {
				// The failure result is cast to String, so a non-null failure result must be the
				// message text.
				String msg = (String) this.activity.command.result;
				ToastUtil.show(activity.context, "获取失败：" + msg);
			}
		}
	}
}
