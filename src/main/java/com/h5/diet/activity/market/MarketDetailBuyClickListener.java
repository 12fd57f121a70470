/*
 * Handles the add-to-cart button on the product detail screen: it checks the typed quantity, then
 * the cart limit, and only then adds the product and opens the local cart screen.
 */
package com.h5.diet.activity.market;

import android.content.Intent;
import android.view.View;

import com.h5.diet.util.ToastUtil;

class MarketDetailBuyClickListener implements View.OnClickListener {

    final MarketDetailActivity activity;

    MarketDetailBuyClickListener(MarketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String buyNumStr = activity.quantityEdit.getText().toString().trim();
        // The text is trimmed before it is checked, so spaces around a number do not make it fail;
        // an invalid entry stops here with a toast asking for a whole number above zero.
        if (!activity.isValidQuantity(buyNumStr)) {
            ToastUtil.show(activity.context, "请输入大于0的整数");
            return;
        }

        if (!activity.canAddToCart()) {
            ToastUtil.show(activity.context, "失败，购物车中已经添加该商品，且购买数量总和大于99");
            return;
        }


        if (activity.product != null) {
            // buyNow is reset before addToCart is called, so the flag is false during this add.
            activity.buyNow = false;
            activity.addToCart();
            Intent intent = new Intent();
            intent.setClass(activity.context, ShoppingCartActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.context.startActivity(intent);
        } else {
            ToastUtil.show(activity.context, "失败");
        }
    }
}
