/*
 * Takes the all-addresses reply for the address picker and passes its address list to the activity
 * to show.
 */
package com.h5.diet.activity.market;

import android.content.Context;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.MyAddressInfo;
import com.h5.diet.util.DebugLogger;

class SelectAddressHttpHandler extends HttpHandler {

    final SelectAddressActivity activity;

    SelectAddressHttpHandler(SelectAddressActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void succeed(Object obj) {
        activity.command = (CommandResult) obj;
        // A reply with any other key is dropped without calling the base succeed.
        if (activity.command != null && activity.command.key == CommandCode.ADDRESS_ALL) {

            if (activity.command.status == 1 || activity.command.status == -2) {
                Object model = activity.command.result;

                if (model != null) {
                    MyAddressInfo vo = (MyAddressInfo) model;
                    DebugLogger.log("vo="+vo.getAddress().size()+vo.toString());

                    // Only a status of 1 or -2 with a non-null result reaches the display; other
                    // statuses go on to the base succeed with no message here.
                    activity.showAddressList(vo.getAddress());
                }

            }

            super.succeed(obj);
        }
    }
}
