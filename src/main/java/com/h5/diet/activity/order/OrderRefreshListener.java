/*
 * Reacts to the order refresh event: it switches the order list's pager to the page given in
 * jumpTo, then posts refresh_page with no data.
 */
package com.h5.diet.activity.order;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class OrderRefreshListener implements EventManager.EventListener {
    
    final MyOrderActivity activity;
    
    OrderRefreshListener(MyOrderActivity activity) {
    	this.activity = activity;
    }
    
	@Override
	public void onEvent(Intent data) {

		// -1 means there was no jumpTo extra; the current page is kept, but refresh_page is still
		// posted.
		if(data.getIntExtra("jumpTo", -1) != -1){
			activity.viewPager.setCurrentItem(data.getIntExtra("jumpTo", -1));
		}
		
		/* 更新各个栏目的订单列表 */
		activity.mEventManager.post("refresh_page", (Intent) null);
	}
}
