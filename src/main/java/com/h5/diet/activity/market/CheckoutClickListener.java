package com.h5.diet.activity.market;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.login.UserLoginActivity;
import com.h5.diet.util.ShopDataStore;
import com.h5.diet.util.ToastUtil;

/**
 * 结算按钮的点击监听器
 */
class CheckoutClickListener implements View.OnClickListener {
    final ShoppingCartOnlineActivity activity;

    CheckoutClickListener(
            ShoppingCartOnlineActivity activity) {
        this.activity = activity;
    }

    /**
     * Goes ahead only if at least one cart product is checked; otherwise it shows a prompt.
     */
    @Override
    public void onClick(View v) {
        boolean isConfirm = false;// 是否选中需要结算的商品

        for (int i = 0; i < ShopDataStore.getInstance().getCartProducts()
                .size(); i++) {
            if (ShopDataStore.getInstance().getCartProducts().get(i)
                    .isChecked()) {
                isConfirm = true;
                break;
            }
        }
        if (isConfirm) {

        	// syncCartFromStore runs before the login check, so it runs whether the user goes on to the
        	// order form or to login.
        	activity.syncCartFromStore();

            // A logged-out user is sent to login instead of the order form. Both screens are
            // started from activity.appContext with FLAG_ACTIVITY_NEW_TASK.
            if (activity.app.getLoginUser() != null) {
                Intent intent = new Intent();
                intent.setClass(activity.appContext,
                        OrderFormActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.appContext.startActivity(intent);
            }else {
                Intent intent = new Intent();
                intent.setClass(activity.appContext, UserLoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.appContext.startActivity(intent);
            }

        } else {
            ToastUtil.showMessage(activity.appContext, "请选择所要购买的商品");
        }
    }
}
