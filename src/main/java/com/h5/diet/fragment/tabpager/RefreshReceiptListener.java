/*
 * Listener for refresh_page_receiptofgoods events: it clears the loaded orders, sets currentindex
 * back to 1 and reloads page 1; the intent is ignored.
 */
package com.h5.diet.fragment.tabpager;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class RefreshReceiptListener implements EventManager.EventListener {
	final TabpagerFragment fragment;

	RefreshReceiptListener(TabpagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(Intent intent) {
		fragment.mOrderSingleProducts.clear();
		fragment.currentindex = 1;
		fragment.getMyOrderList(fragment.currentindex);
	}
}
