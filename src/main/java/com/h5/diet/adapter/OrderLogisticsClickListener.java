/*
 * Opens LogisticsTrackingActivity for the bound order. It passes the order's express code, express
 * number and order id under "expressCode", "expressNum" and "orderNo". The activity is started
 * from whatever context the owning OrderAdapter was built with.
 */
package com.h5.diet.adapter;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.market.LogisticsTrackingActivity;
import com.h5.diet.model.entity.OrderSingleProduct;

class OrderLogisticsClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    private final OrderSingleProduct product;

    OrderLogisticsClickListener(OrderAdapter adapter, OrderSingleProduct product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, LogisticsTrackingActivity.class);
        intent.putExtra("expressCode", product.getExpressCode());
        intent.putExtra("expressNum", product.getExpressNum());
        intent.putExtra("orderNo", product.getOrderId());
        adapter.context.startActivity(intent);
    }

}
