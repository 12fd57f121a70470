/*
 * Handles replies on the order detail screen. The detail reply stores the OrderDetialVo on the
 * activity and renders it. A cancel reply opens the order list screen and closes this one. A
 * failure shows the reply's result as a toast and returns before the base succeed call.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.OrderDetialVo;
import com.h5.diet.util.ToastUtil;

class OrderDetialHttpHandler extends HttpHandler {

    final OrderDetialActivity activity;

    OrderDetialHttpHandler(OrderDetialActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void succeed(Object data) {
        activity.command = (CommandResult) data;

        if (activity.command != null) {
            if (activity.command.key == CommandCode.ORDER_DETAIL_INFO) {
                if (activity.command.status == 1 || activity.command.status == -2) {
                    Object model = activity.command.result;
                    if (model != null) {
                        activity.orderDetail = (OrderDetialVo) model;
                        // A null result leaves the earlier detail and display unchanged.
                        activity.showOrderDetail(activity.orderDetail);
                    }
                } else {
                    // Unlike the cancel failure, this message is shown without the failure prefix.
                    String message = (String) activity.command.result;
                    ToastUtil.showAtGravity(activity.context, message, Gravity.TOP);
                    return;
                }

            }

            if (activity.command.key == CommandCode.MALL_CANCEL_ORDER) {
                if (activity.command.status == 1 || activity.command.status == -2) {
                    ToastUtil.showAtGravity(activity.context, "订单已取消", Gravity.TOP);
                    Intent intent = new Intent();
                    intent.setClass(activity.context, MyOrderActivity.class);
                    // The activity finishes after starting MyOrderActivity, so going back does not
                    // return to the detail of the cancelled order.
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    String message = (String) activity.command.result;
                    ToastUtil.showAtGravity(activity.context, "失败：" + message, Gravity.TOP);
                    return;
                }
            }

            super.succeed(data);
        }
    }
}
