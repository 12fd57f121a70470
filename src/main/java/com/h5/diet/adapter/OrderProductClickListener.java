package com.h5.diet.adapter;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.market.GoodsDetailActivity;

class OrderProductClickListener implements View.OnClickListener {
    final OrderProductAdapter adapter;

    OrderProductClickListener(OrderProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View button) {
        // productId is read now, so a later setProductId changes what is sent.
        Intent intent = new Intent();
        intent.putExtra("id", adapter.productId);
        intent.setClass(adapter.context, GoodsDetailActivity.class);
        // NEW_TASK lets the start succeed when the adapter's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }

}
