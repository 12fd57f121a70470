/*
 * Handles the confirm-receipt reply; it reaches the screen through the listener, then its dialog,
 * then the dialog's activity.
 */
package com.h5.diet.activity.order;

import android.content.Context;
import android.widget.Toast;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;

        class ReceiveGoodsHandler extends HttpHandler {
            final ReceiveGoodsListener listener;

            /**
             * The first argument is the listener that sent the request; the second is the Context
             * handed to the base handler.
             */
            ReceiveGoodsHandler(ReceiveGoodsListener context, Context context2) {
                super(context2);
                this.listener = context;
            }

            @Override
            protected void succeed(Object result) {
                CommandResult data = (CommandResult) result;
                // Only an accepted reply for the receive-goods command acts: a toast, then
                // finishWithStatus with the completed state, which closes the screen and moves the
                // order list to that page.
                if (data != null && (data.status == 1 || data.status == -2)) {
                    if (data.key == CommandCode.RECEIVE_GOODS) {
                        Toast.makeText(listener.dialog.activity.context, "已确认收货", Toast.LENGTH_SHORT).show();
                        listener.dialog.activity.finishWithStatus(OrderDetailActivity.STATE_COMPLETED);
                    }
                }
            }
        }
