/*
 * HTTP result handler for the app update check. It casts the response to a CommandResult and
 * stores it on the setting activity. For an UPDATE_APP result with status 1 or -2, it passes the
 * UpdateAppInfo to dealUpdateApp.
 */
package com.h5.diet.fragment.user;

import android.content.Context;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UpdateAppInfo;
import com.h5.diet.util.ToastUtil;

class UpdateAppHandler extends HttpHandler {
	
	final SettingActivity activity;
	
	UpdateAppHandler(SettingActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	protected void succeed(Object object) {

        activity.command = (CommandResult) object;
        if (activity.command != null) {
            if (activity.command.key == CommandCode.UPDATE_APP) {
                // Any other status returns early, so super.succeed is skipped for failed update
                // checks.
                if (activity.command.status != 1 && activity.command.status != -2) {
                    return;
                }
                Object data = activity.command.result;
                if (data == null) {
                    // A success status with no result shows the parse-failure toast and also skips
                    // super.succeed.
                    ToastUtil.show(activity.context, "解析失败");
                    return;
                }
                UpdateAppInfo updateAppInfo = (UpdateAppInfo) data;
                if (updateAppInfo != null) {
                    activity.dealUpdateApp(updateAppInfo);
                }
            }
            // Results with other command keys reach this call untouched; a null result never gets
            // here.
            super.succeed(object);
        }
	
	}
}
