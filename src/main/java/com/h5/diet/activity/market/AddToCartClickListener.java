/*
 * Validates the typed quantity on the product detail screen, then asks the activity to add the
 * product to the cart while keeping the user on this screen.
 */
package com.h5.diet.activity.market;

import android.view.View;

import com.h5.diet.util.ToastUtil;

/**
 * 加入购物车的点击监听器
 */
class AddToCartClickListener implements View.OnClickListener {
	final MarketDetailActivity activity;

	AddToCartClickListener(MarketDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String quantityStr = activity.quantityEdit.getText().toString().trim();
		if (!activity.isValidQuantity(quantityStr)) {
			ToastUtil.showMessage(activity.context, "请输入大于0的整数");
			return;
		}

		if (!activity.canAddToCart()) {
			ToastUtil.showMessage(activity.context,
					"失败，购物车中已经添加该商品，且购买数量总和大于99");
			return;
		}

		if (activity.product != null) {
			// MarketDetailHandler reads stayAfterAdd when the CART_ADD reply arrives: it shows a
			// toast instead of opening the online cart, then resets the flag.
			activity.stayAfterAdd = true;
			activity.addToCart();
			ToastUtil.showMessage(activity.context, activity.product.getName() + "已加入购物车");
		} else {
			ToastUtil.showMessage(activity.context, "失败");
		}
	}
}
