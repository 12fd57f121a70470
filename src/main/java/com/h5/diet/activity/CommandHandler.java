/*
 * HTTP callback bound to a BaseActivity: it stores every result on the activity's command field. A
 * VISIT_LOG reply with status 1 or -2 clears the buffered visits, and any non-null result goes on
 * to the base handler.
 */
package com.h5.diet.activity;

import android.content.Context;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.manager.VisitManager;

class CommandHandler extends HttpHandler {
	final BaseActivity activity;

	CommandHandler(BaseActivity ctx, Context cxt) {
		super(cxt);
		activity = ctx;
	}

	protected void succeed(Object result) {
		activity.command = ((CommandResult) result);
		if (activity.command != null) {
			if ((activity.command.key == CommandCode.SYNCHRO_CART) && (activity.command.status != 1)) {
				int status = activity.command.status;
			}

			if ((activity.command.key == CommandCode.VISIT_LOG) && ((activity.command.status == 1) || (activity.command.status == -2)))
				VisitManager.getInstance().getVisits().clear();
			super.succeed(result);
		}
	}
}
