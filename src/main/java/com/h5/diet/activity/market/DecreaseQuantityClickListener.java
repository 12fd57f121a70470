/*
 * Lowers the quantity field on the detail screen by one, never below 1.
 */
package com.h5.diet.activity.market;

import android.text.TextUtils;
import android.view.View;

import com.h5.diet.util.StringUtils;

/**
 * 商品数量减的点击监听器
 */
class DecreaseQuantityClickListener implements View.OnClickListener {
	final MarketDetailActivity activity;

	DecreaseQuantityClickListener(MarketDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String quantityStr = activity.quantityEdit.getText().toString().trim();
		if (TextUtils.isEmpty(quantityStr)) {
			activity.quantityEdit.setText("1");
		} else {
			int quantity = StringUtils.toInt(quantityStr);
			// An empty field, or any value of 1 or less, becomes "1"; otherwise the value drops by
			// one, so "5" becomes "4".
			if (quantity <= 1) {
				activity.quantityEdit.setText("1");
			} else {
				activity.quantityEdit.setText(--quantity + "");
			}
		}
	}
}
