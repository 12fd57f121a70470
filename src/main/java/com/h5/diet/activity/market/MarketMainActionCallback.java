package com.h5.diet.activity.market;

import android.content.Intent;

import com.h5.diet.util.EventManager;

/**
 * Refreshes the cart count on any event. The intent is ignored, and the online flag picks which cart
 * is counted; the online cart is fetched without replacing ShopDataStore's cart products, whose
 * ticks the cart screen keeps.
 */
class MarketMainActionCallback implements EventManager.EventListener {

    final MarketMainActivity activity;

    MarketMainActionCallback(MarketMainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onEvent(Intent intent) {
        if (activity.online) {
            activity.updateOnlineCart(false);
        } else {
            activity.updateLocalCart();
        }
    }
}
