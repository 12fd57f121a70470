/*
 * Closes the online shopping cart screen on click and does nothing else first.
 */
package com.h5.diet.activity.market;

import android.view.View;

/**
 * 关闭页面的点击监听器
 */
class FinishClickListener implements View.OnClickListener {
    final ShoppingCartOnlineActivity activity;

    FinishClickListener(
            ShoppingCartOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
