/*
 * Opens OrderDetialActivity when any row of an order's nested product list is tapped, passing that
 * order's id as the "orderid" extra. The clicked position and id are ignored, and the start uses
 * the owning adapter's context.
 */
package com.h5.diet.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.h5.diet.activity.market.OrderDetialActivity;
import com.h5.diet.model.entity.OrderSingleProduct;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderAdapter adapter;
    private final OrderSingleProduct product;

    OrderItemClickListener(OrderAdapter adapter, OrderSingleProduct product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, OrderDetialActivity.class);
        intent.putExtra("orderid", product.getOrderId());
        adapter.context.startActivity(intent);
    }

}
