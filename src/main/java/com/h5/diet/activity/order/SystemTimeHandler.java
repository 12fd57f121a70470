/*
 * Takes the server-time reply that showOrder requests for pending and shipped orders and starts
 * the per-second countdown from it. Using the server's time as now and the order's create time as
 * the start keeps the remaining time independent of the device clock. The Timer it creates is
 * stored on the activity, where CountdownTask, finish and onDestroy cancel it.
 */
package com.h5.diet.activity.order;

import android.content.Context;

import com.h5.diet.activity.ecommerce.model.Order;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.SystemTime;

import java.util.Timer;

class SystemTimeHandler extends HttpHandler {
    final OrderDetailActivity activity;
    private final Order order;

    SystemTimeHandler(OrderDetailActivity activity, Context context, Order order) {
        super(context);
        this.activity = activity;
        this.order = order;
    }

    @Override
    protected void succeed(Object obj) {
        CommandResult result = (CommandResult) obj;
        if (result != null) {
            if (result.key == CommandCode.SYSTEM_TIME) {
                if (result.status == 1 || result.status == -2) {
                    Object data = result.result;
                    if (data != null) {
                    	SystemTime time = (SystemTime) data;
                        // Each accepted reply makes a new Timer, which replaces whatever the field
                        // held.
                        activity.countdownTimer = new Timer();
                        activity.countdownTask = activity.new CountdownTask(order.getCreate_time(), time.getSysTime());
                        // A delay of 0 and a period of 1000 ms: the first tick runs at once, then
                        // once per second on the Timer's thread.
                        activity.countdownTimer.schedule(activity.countdownTask, 0, 1000);
                    }
                }
            }
            // Every non-null result goes on to the base class, whatever its key or status.
            super.succeed(obj);
        }
    }
}
