/*
 * Handles the view-order tap on PaySuccessufulActivity by starting OrderDetailActivity with the
 * activity's orderId under "orderId" and 2 under "fromType". The payment screen itself is not
 * finished.
 */
package com.h5.diet.fragment;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.order.OrderDetailActivity;

class ViewOrderClickListener implements View.OnClickListener {

	final PaySuccessufulActivity activity;

	ViewOrderClickListener(PaySuccessufulActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 点击跳转到查看订单，跳转到订单详情页
		Intent intent = new Intent(activity, OrderDetailActivity.class);
		intent.putExtra("orderId", activity.orderId);
		intent.putExtra("fromType", 2);
		activity.startActivity(intent);
	}
}
