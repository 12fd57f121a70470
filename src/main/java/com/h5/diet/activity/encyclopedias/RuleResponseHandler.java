/*
 * Stores the response on RuleActivity's command field and passes any non-null result on to the
 * base handler's succeed.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Context;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.AskIsOver;

class RuleResponseHandler extends HttpHandler {

	final RuleActivity activity;

	RuleResponseHandler(RuleActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object result) {
		// A null result is stored as well, and nothing further is done with it.
		activity.command = (CommandResult) result;
		if (activity.command != null) {
			if (activity.command.key == CommandCode.ASK_IS_OVER) {
				if (activity.command.status == 1 || activity.command.status == -2) {
					Object data = activity.command.result;
					if (data != null) {
						AskIsOver overInfo = (AskIsOver) data;
					}
				}
				super.succeed(result);
			}
			super.succeed(result);
		}
	}
}
