/*
 * Opens a shopping cart from the product detail screen, using activity.useOnlineCart to choose
 * between the online cart and the other cart screen.
 */
package com.h5.diet.activity.market;

import android.content.Intent;
import android.view.View;

import com.h5.diet.util.ShopDataStore;
import com.h5.diet.util.ToastUtil;

/**
 * 购物车按钮的点击监听器
 */
class CartButtonClickListener implements View.OnClickListener {
	final MarketDetailActivity activity;

	CartButtonClickListener(MarketDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if(activity.useOnlineCart){
			// The online cart opens only when ShopDataStore holds at least one product; otherwise
			// a toast says the cart is empty.
			if(ShopDataStore.getInstance().getCartProducts().size() > 0){
				Intent intent = new Intent();
				intent.setClass(activity.context, ShoppingCartOnlineActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.context.startActivity(intent);
			}else{
				ToastUtil.showMessage(activity.context, "购物车暂无商品");
			}

		}else{
			// The other cart screen is opened without checking the store's contents.
			Intent intent = new Intent();
			intent.setClass(activity.context, ShoppingCartActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.context.startActivity(intent);
		}


	}
}
