/*
 * Forwards commodity results to the UI. Only a COMMODITY or COMMODITY_NORMAL result with status 1
 * or -2 and a non-null result is sent, as message 768 carrying the Commodity, to
 * activity.mUIControlHandler.
 */
package com.h5.diet.fragment;

import android.content.Context;
import android.os.Message;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.Commodity;

class CommodityResponseHandler extends HttpHandler {

	final BandEventsActivity activity;

	CommodityResponseHandler(BandEventsActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object data) {
		// The result is stored in the shared activity.command before any check, so it overwrites
		// whatever another handler left there.
		activity.command = (CommandResult) data;
		if (activity.command != null) {
			if (activity.command.key == CommandCode.COMMODITY
					|| activity.command.key == CommandCode.COMMODITY_NORMAL) {
				if (activity.command.status != 1
						&& activity.command.status != -2) {
					// Returning here also skips super.succeed for commodity results with any other
					// status.
					return;
				}
				Object obj = activity.command.result;
				if (obj != null) {
					Commodity commodity = (Commodity) obj;
					Message msg = new Message();
					msg.what = 768;
					msg.obj = commodity;
					activity.mUIControlHandler.sendMessage(msg);
				}
			}

			super.succeed(data);
		}
	}
}
