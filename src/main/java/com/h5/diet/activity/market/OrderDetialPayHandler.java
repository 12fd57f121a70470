/*
 * Receives the payment result posted to the order detail screen as a message with what 1 and a
 * result string in obj, and sends the user on according to the parsed resultStatus.
 */
package com.h5.diet.activity.market;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.h5.diet.fragment.PayFailedActivity;
import com.h5.diet.fragment.PaySuccessufulActivity;
import com.h5.diet.util.ShopDataStore;
import com.h5.diet.util.pay.PayResult;

class OrderDetialPayHandler extends Handler {

    final OrderDetialActivity activity;

    OrderDetialPayHandler(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // payment result message
            case 1:

                // msg.obj must be the raw result String, because it is cast directly.
                PayResult payResult = new PayResult((String) msg.obj);

                String resultStatus = payResult.resultStatus;

                // Status 9000 clears ShopDataStore's product list and opens the success screen.
                // 8000 only shows a toast that the result is still being confirmed and keeps this
                // screen open. Any other status, including null, opens the failure screen with the
                // order id as the "orderid" extra.
                if (TextUtils.equals(resultStatus, "9000")) {
                    //清空已购买商品
                    ShopDataStore.getInstance().getProducts().clear();
                    Intent intent = new Intent();
                    intent.setClass(activity.context, PaySuccessufulActivity.class);
                    activity.startActivity(intent);
                    // Finishing after either outcome screen starts means going back does not
                    // return to this order detail.
                    activity.finish();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(activity.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(activity.context, PayFailedActivity.class);
                    intent.putExtra("orderid",activity.orderId);
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
            default:
                break;
        }
    }

}
