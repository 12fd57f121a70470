/*
 * Receives the product list reply for the market main page, appends its products to the activity's
 * list so paged loads build on each other, refreshes the adapter and ends the pull-to-refresh
 * animation.
 */
package com.h5.diet.activity.market;

import android.content.Context;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.ProductEntity;

class MarketMainHttpHandler extends HttpHandler {

    final MarketMainActivity activity;

    MarketMainHttpHandler(MarketMainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void succeed(Object obj) {
        activity.command = (CommandResult) obj;
        // A reply with any other command key is ignored, including the refresh completion and the
        // base succeed call.
        if (activity.command != null && activity.command.key == CommandCode.PRODUCT_LIST) {
            if (activity.command.status == 1 || activity.command.status == -2) {
                Object model = activity.command.result;
                if (model != null) {
                    ProductEntity entity = (ProductEntity) model;
                    // The products are appended, not replaced, because the refresh listener clears
                    // the list itself before a pull-down load.
                    activity.productList.addAll(entity.getProductList());
                    // The adapter is refreshed only when data is non-null.
                    activity.productAdapter.notifyDataSetChanged();
                }
            }
            activity.refreshListView.onRefreshComplete();

            super.succeed(obj);
        }
    }
}
