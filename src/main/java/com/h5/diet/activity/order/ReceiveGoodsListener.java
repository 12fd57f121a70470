/*
 * Confirm-button listener of the receipt prompt. It sends the receive-goods request for the
 * screen's current order, lets ReceiveGoodsHandler take the reply, and dismisses the prompt at
 * once.
 */
package com.h5.diet.activity.order;

import android.view.View;

import com.h5.diet.http.RequestCommand;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ReceiveGoodsListener implements View.OnClickListener {
            
            final OrderDetailActivity.PromptDialog dialog;
            
            ReceiveGoodsListener(OrderDetailActivity.PromptDialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // The order id is read at click time; the prompt opens only in the shipped state,
                // which showOrder sets only once order is non-null.
                params.add(new BasicNameValuePair("orderId", dialog.activity.order.getOrder_id()));
                RequestCommand.getInstance().receiveGoods(dialog.activity.context, new ReceiveGoodsHandler(this, dialog.activity.context), params);
                // The prompt closes before the reply arrives, and the screen closes only if the
                // reply is accepted.
                dialog.dismiss();
            }
            

        }
