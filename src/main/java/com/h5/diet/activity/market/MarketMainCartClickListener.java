/*
 * Opens a cart screen from the market main page, choosing the online or the local cart screen by
 * the activity's online flag.
 */
package com.h5.diet.activity.market;

import android.content.Intent;
import android.view.View;

import com.h5.diet.util.ShopDataStore;
import com.h5.diet.util.ToastUtil;

class MarketMainCartClickListener implements View.OnClickListener {

    final MarketMainActivity activity;

    MarketMainCartClickListener(MarketMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.online) {
            // The online cart screen opens only when ShopDataStore already holds at least one cart
            // product; with an empty list the user gets a toast saying the cart has no items.
            if (ShopDataStore.getInstance().getCartProducts().size() > 0) {
                Intent intent = new Intent();
                intent.setClass(activity.context, ShoppingCartOnlineActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.context.startActivity(intent);
            } else {
                ToastUtil.show(activity.context, "购物车暂无商品");
            }

        } else {
            // The local cart screen opens without checking whether the cart is empty.
            Intent intent = new Intent();
            intent.setClass(activity.context, ShoppingCartActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.context.startActivity(intent);
        }
    }
}
