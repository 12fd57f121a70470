/*
 * Raises the quantity field on the detail screen by one; when the value is 99 it shows a toast
 * instead of incrementing.
 */
package com.h5.diet.activity.market;

import android.text.TextUtils;
import android.view.View;

import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;

/**
 * 商品数量加的点击监听器
 */
class IncreaseQuantityClickListener implements View.OnClickListener {
	final MarketDetailActivity activity;

	IncreaseQuantityClickListener(MarketDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String quantityStr = activity.quantityEdit.getText().toString().trim();
		if (TextUtils.isEmpty(quantityStr)) {
			activity.quantityEdit.setText("1");
		} else {
			int quantity = StringUtils.toInt(quantityStr);
			// An empty field becomes "1"; exactly 99 shows the maximum toast and stays unchanged;
			// any other value goes up by one, so "7" becomes "8".
			if (quantity == 99) {
				ToastUtil.showMessage(activity.context, "最大数量为99");
			} else {
				activity.quantityEdit.setText(++quantity + "");
			}
		}
	}
}
