/*
 * Listener for refresh_page_obligations events: it drops the loaded orders, resets currentindex to
 * 1 and requests the first page again; the intent is ignored.
 */
package com.h5.diet.fragment.tabpager;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class RefreshObligationsListener implements EventManager.EventListener {
	final TabpagerFragment fragment;

	RefreshObligationsListener(TabpagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(Intent intent) {
		fragment.mOrderSingleProducts.clear();
		fragment.currentindex = 1;
		fragment.getMyOrderList(fragment.currentindex);
	}
}
