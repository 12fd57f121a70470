/*
 * Handles server replies on the order list screen for three commands: loading the list, cancelling
 * an order and confirming an order. The list reply rebuilds the adapter and switches between the
 * list and the empty view. Cancel and confirm replies show a toast, and on success call
 * loadOrders, so a fresh list reply comes back through this same handler. A status other than 1 or
 * -2 shows the result as a failure message and returns before the base succeed call.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.h5.diet.adapter.OrderAdapter;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.OrderInfo;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.util.ToastUtil;

class MyOrderHttpHandler extends HttpHandler {

    final MyOrderActivity activity;

    MyOrderHttpHandler(MyOrderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void succeed(Object data) {
        activity.command = (CommandResult) data;
        if (activity.command != null) {
            if (activity.command.key == CommandCode.MALL_ORDER_LIST) {
                if (activity.command.status == 1 || activity.command.status == -2) {
                    Object model = activity.command.result;

                    if (model != null) {
                        OrderInfo orderInfo = (OrderInfo) model;
                        // The old list is cleared first, so if the reply has no orders,
                        // activity.orderList ends up empty.
                        activity.orderList.clear();

                        if (orderInfo.getOrderList() != null && orderInfo.getOrderList().size() > 0) {
                            activity.orderList = orderInfo.getOrderList();

                            // A new adapter is built each time because orderList now points to a
                            // different list object than any earlier adapter held.
                            activity.orderAdapter = new OrderAdapter(activity, activity.orderList, activity, false);
                            activity.emptyView.setVisibility(View.GONE);
                            activity.orderListView.setVisibility(View.VISIBLE);
                            activity.orderListView.setAdapter(activity.orderAdapter);
                            activity.orderAdapter.notifyDataSetChanged();

                        } else {
                            // A null or empty order list shows the empty view instead of the list;
                            // a null result changes neither view.
                            activity.emptyView.setVisibility(View.VISIBLE);
                            activity.orderListView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    String message = (String) activity.command.result;
                    ToastUtil.showAtGravity(activity.context, "失败：" + message, Gravity.TOP);
                    return;
                }

            }

            if (activity.command.key == CommandCode.MALL_CANCEL_ORDER) {
                if (activity.command.status == 1 || activity.command.status == -2) {
                    ToastUtil.showAtGravity(activity.context,"订单已取消",Gravity.TOP);
                    // Reloading after a cancel asks for the list again, and that reply replaces
                    // the orders on screen.
                    activity.loadOrders();

                } else {
                    String message = (String) activity.command.result;
                    ToastUtil.showAtGravity(activity.context, "失败：" + message, Gravity.TOP);
                    return;
                }
            }


            if (activity.command.key == CommandCode.MALL_CONFIRM_ORDER) {
                if (activity.command.status == 1 || activity.command.status == -2) {
                    Object model = activity.command.result;

                    if (model != null) {
                        SysResVo resVo = (SysResVo) model;

                        // The confirm result has its own code: 10000 shows a success toast and
                        // reloads the list, 04005 and 04006 only show toasts, and any other code
                        // shows nothing.
                        if ("10000".equals(resVo.getCode())) {
                            ToastUtil.showAtGravity(activity.context, "确认成功", Gravity.TOP);
                            activity.loadOrders();
                        } else if ("04005".equals(resVo.getCode())) {
                            ToastUtil.showAtGravity(activity.context, "确认失败", Gravity.TOP);
                        }  else if ("04006".equals(resVo.getCode())) {
                            ToastUtil.showAtGravity(activity.context, "订单不存在", Gravity.TOP);
                        }

                    }else{
                        // A missing result body is reported as a failed confirmation.
                        ToastUtil.showAtGravity(activity.context, "确认失败", Gravity.TOP);
                    }

                } else {
                    String message = (String) activity.command.result;
                    ToastUtil.showAtGravity(activity.context, "失败：" + message, Gravity.TOP);
                    return;
                }
            }

            // Reached by replies whose status is 1 or -2 and by replies whose key matches none of
            // the three commands.
            super.succeed(data);
        }
    }
}
