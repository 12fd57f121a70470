/*
 * Handles an order row's pay button using the receipt state captured at bind time. When the
 * adapter's actionListener is set, state 1 reports confirm receipt and state 3 reports delete.
 * Every other state is ignored.
 */
package com.h5.diet.adapter;

import android.view.View;

import com.h5.diet.model.entity.OrderSingleProduct;

class OrderButtonClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    private final int state;
    private final OrderSingleProduct order;

    OrderButtonClickListener(OrderAdapter adapter, int state, OrderSingleProduct order) {
        this.adapter = adapter;
        this.state = state;
        this.order = order;
    }

    @Override
    public void onClick(View button) {
        if (state == 1) {
            if (adapter.actionListener != null) {
                adapter.actionListener.onConfirmReceipt(order.getOrderId());
            }
        }
        if (state == 3) {
            if (adapter.actionListener != null) {
                adapter.actionListener.onDeleteOrder(order.getOrderId());
            }
        }
    }

}
