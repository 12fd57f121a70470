package com.h5.diet.activity.market;

import android.content.Intent;

import com.h5.diet.util.EventManager;

/**
 * Refreshes the cart count on any event. The intent is ignored, and the online flag picks which cart
 * is counted; the online cart is fetched without replacing ShopDataStore's cart products, whose
 * ticks the cart screen keeps.
 */
class MarketDetailActionCallback implements EventManager.EventListener {

    final MarketDetailActivity activity;

    MarketDetailActionCallback(MarketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Intent intent) {
        if (activity.useOnlineCart) {
            activity.updateOnlineCartCount();
        } else {
            activity.updateLocalCart();
        }
    }
}
