/*
 * Applies messages from the background countdown task and the order-detail reply to the detail
 * screen's views on this handler's thread.
 */
package com.h5.diet.activity.order;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    
    final OrderDetailActivity activity;
    
    CountdownHandler(OrderDetailActivity activity) {
    	this.activity = activity;
    }
    
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // 待付款
		    activity.stateTagText.setText(msg.obj.toString());
			// The text reads 00:00:00 only when less than one second is left, because
			// formatCountdown turns 0–999 ms into 00:00:00. The order then counts as expired and
			// the screen closes with the closed state.
			if (msg.obj.toString().indexOf("00:00:00") != -1) {
				activity.finishWithStatus(OrderDetailActivity.STATE_CLOSED);
			}
			break;
		case 1: // 确认收货
		    activity.stateTagText.setText(msg.obj.toString());
			// The day-count text never contains 00:00:00, so this fires only on the last
			// sub-second tick of the final day.
			if (msg.obj.toString().indexOf("00:00:00") != -1) {
			    activity.finishWithStatus(OrderDetailActivity.STATE_COMPLETED);
			}
			break;
		case 2:
			// Sent by OrderDetailHandler after it stores the fetched order, so order is set when
			// showOrder runs here.
			activity.showOrder();
			break;
		}
	}
}
