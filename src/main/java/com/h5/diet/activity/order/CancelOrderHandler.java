/*
 * Handles the server's reply to the cancel-order request that the detail screen sends for a
 * pending order. An accepted reply for that command shows a toast and closes the screen with the
 * closed state.
 */
package com.h5.diet.activity.order;

import android.content.Context;
import android.widget.Toast;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;

class CancelOrderHandler extends HttpHandler {
    final OrderDetailActivity activity;

    CancelOrderHandler(OrderDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void succeed(Object obj) {
        CommandResult data = (CommandResult) obj;
        // Status 1 and -2 both count as accepted, as in the other order handlers; a null result or
        // any other status does nothing.
        if (data != null && (data.status == 1 || data.status == -2)) {
            if (data.key == CommandCode.CANCEL_MY_ORDER) {
            	Toast.makeText(activity.context, "订单已取消", Toast.LENGTH_SHORT).show();
            	activity.finishWithStatus(OrderDetailActivity.STATE_CLOSED);
            }
        }
    }
}
