/*
 * Handles each page of the order list, and stops the pull-to-refresh spinner first whatever the
 * reply is. A successful MY_ORDER reply with orders appends them to the fragment's list and
 * advances currentindex, so the next pull-up asks for the following page. An empty or missing page
 * leaves currentindex unchanged and only updates the no-data view. A null reply returns before
 * super.succeed.
 */
package com.h5.diet.fragment.tabpager;

import android.content.Context;

import com.h5.diet.activity.ecommerce.model.OrderInfo;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;

class MyOrderHandler extends HttpHandler {
	final TabpagerFragment fragment;

	MyOrderHandler(TabpagerFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void succeed(Object result) {
		fragment.mPullToRefreshListView.onRefreshComplete();
		fragment.mCommand = (CommandResult) result;
		if (this.fragment.mCommand == null) {
			fragment.dataFlagVisibility();
			return;
		}
		OrderInfo orderInfo;
		if (fragment.mCommand.key == CommandCode.MY_ORDER
				&& (fragment.mCommand.status == 1 || fragment.mCommand.status == -2)) {
			Object data = fragment.mCommand.result;
			if (data != null) {
				orderInfo = (OrderInfo) data;
				if (orderInfo.getMyOrder() != null
						&& orderInfo.getMyOrder().size() != 0) {
					fragment.mOrderSingleProducts.addAll(orderInfo.getMyOrder());
					fragment.mDataAdapter.notifyDataSetChanged();
					fragment.currentindex = (1 + fragment.currentindex);
					fragment.dataFlagVisibility();
				} else {
					fragment.dataFlagVisibility();
				}
			} else {
				fragment.dataFlagVisibility();
			}
		}
		super.succeed(result);
	}
}
