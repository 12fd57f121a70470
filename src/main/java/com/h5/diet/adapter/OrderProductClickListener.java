package com.h5.diet.adapter;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.market.GoodsDetailActivity;

class OrderProductClickListener implements View.OnClickListener {
    final OrderProductAdapter adapter;
    private final String productId;

    OrderProductClickListener(OrderProductAdapter adapter, String productId) {
        this.adapter = adapter;
        this.productId = productId;
    }

    @Override
    public void onClick(View button) {
        Intent intent = new Intent();
        intent.putExtra("id", productId);
        intent.setClass(adapter.context, GoodsDetailActivity.class);
        // NEW_TASK lets the start succeed when the adapter's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }

}
