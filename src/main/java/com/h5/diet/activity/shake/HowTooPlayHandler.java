/*
 * Handles responses for the how-to-play screen. It stores each result in the activity's command
 * field and passes non-null results to the base HttpHandler.succeed.
 */
package com.h5.diet.activity.shake;

import android.content.Context;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;

class HowTooPlayHandler extends HttpHandler{
final HowTooPlayActivity activity;

	HowTooPlayHandler(HowTooPlayActivity activity,Context context){
		super(context);
		this.activity=activity;
	}
	@Override
    protected void succeed(Object result) {
        // The cast comes before the null check, so a result that is not a CommandResult throws
        // ClassCastException here.
        activity.command = (CommandResult) result;
        if (activity.command!=null) {
            if (activity.command.key == CommandCode.HOW_TO_PLAY) {
                if (activity.command.status == 1||
                        activity.command.status == -2) {
                    Object data = activity.command.result;
                }
                super.succeed(result);
            }
            super.succeed(result);
        }
    }
}
