/*
 * Handles the order-detail reply for screens not opened from the list. On an accepted status with
 * a result, it stores the order on the screen and posts message 2 to the screen's handler, whose
 * handleMessage then calls showOrder.
 */
package com.h5.diet.activity.order;

import android.content.Context;
import android.os.Message;

import com.h5.diet.activity.ecommerce.model.SingleOrder;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;

class OrderDetailHandler extends HttpHandler {
    final OrderDetailActivity activity;

    OrderDetailHandler(OrderDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void succeed(Object result) {
        CommandResult data = (CommandResult) result;
        if(data != null){
        	// Status 1 and -2 both count as success; any other status leaves the screen's order
        	// unset.
        	if (data.status == 1 || data.status == -2) {
                Object obj = data.result;
                if (obj != null) {
                    SingleOrder single = (SingleOrder) obj;
                    activity.order = single.getOrder();
                    Message msg = new Message();
                    msg.what = 2;
                    // Posting rather than calling showOrder directly makes it run through
                    // CountdownHandler on that handler's thread.
                    activity.handler.sendMessage(msg);
                }
            }
            // The base class receives every non-null result, accepted or not.
            super.succeed(result);
        }
        
    }
}
