/*
 * Pages the market product list from pull gestures by moving activity.startIndex and then asking
 * the activity to load.
 */
package com.h5.diet.activity.market;

import android.widget.ListView;

import com.h5.diet.view.ui.refresh.PullToRefreshBase;

class MarketMainRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MarketMainActivity activity;

    MarketMainRefreshListener(MarketMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts at offset 0 and clears the list, because the reply handler appends
        // results.
        activity.startIndex = 0;
        activity.productList.clear();
        activity.loadProducts();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up moves forward one page, for example from 0 to 20 when pageSize is 20.
        activity.startIndex += activity.pageSize;
        activity.loadProducts();
    }
}
