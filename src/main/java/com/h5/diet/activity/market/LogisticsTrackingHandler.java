/*
 * Shows the logistics tracking reply for an order. A successful EMS_QUERY reply fills the tracking
 * list through a new LogisticsTrackingAdapter, or shows the empty view when the reply has no
 * entries. A failing status shows the server message as a toast and skips super.succeed.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.h5.diet.adapter.LogisticsTrackingAdapter;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.LogisticsTrackingInfo;
import com.h5.diet.util.ToastUtil;

/**
 * 物流跟踪handler
 */
class LogisticsTrackingHandler extends HttpHandler {
	final LogisticsTrackingActivity activity;

	LogisticsTrackingHandler(LogisticsTrackingActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object data) {
		activity.command = (CommandResult) data;
		if (activity.command != null) {
			if (activity.command.key == CommandCode.EMS_QUERY) {// 获取物流信息
				// Any status other than 1 or -2 counts as an error, and its result is read as the
				// message text.
				if (activity.command.status != 1 && activity.command.status != -2) {
					String msg = (String) activity.command.result;
					ToastUtil.showAtGravity(activity.context, "失败：" + msg, Gravity.TOP);
					return;
				}
				Object object = activity.command.result;
				if (object != null) {
					LogisticsTrackingInfo information = (LogisticsTrackingInfo) object;
					if(information.getDataInfo() != null && information.getDataInfo().size() > 0){
						// A new adapter is built for each reply instead of updating the old one,
						// and the list and the empty view are toggled so only one of them is
						// visible.
						activity.trackingAdapter = new LogisticsTrackingAdapter(activity.context, information.getDataInfo());
						activity.trackingListView.setAdapter(activity.trackingAdapter);
						activity.trackingListView.setVisibility(View.VISIBLE);
						activity.emptyView.setVisibility(View.GONE);
					}else{
						activity.trackingListView.setVisibility(View.GONE);
						activity.emptyView.setVisibility(View.VISIBLE);
					}
				}
			}
			super.succeed(data);
		}
	}
}
