/*
 * Handles the callback of the Baidu SDK check that LoadingResultHandler starts. When both
 * arguments are null, the app enters home. When the response's d() string is not empty, that
 * string goes to another SDK call. Otherwise the arguments, together with the UpdateAppInfo kept
 * from the handler, go to checkBaiduUpdate.
 */
package com.h5.diet.activity.welcome;

import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.h5.diet.model.info.UpdateAppInfo;
import com.h5.diet.util.StringUtils;

/**
 * 百度更新回调
 * 
 */
class UpdateCheckListener implements com.baidu.autoupdatesdk.d {

    /**
     * The handler gives access to its activity, which carries out every branch below.
     */
    final LoadingResultHandler handler;

    private final UpdateAppInfo info;

    UpdateCheckListener(LoadingResultHandler handler, UpdateAppInfo info) {
        this.handler = handler;
        this.info = info;
    }

    @Override
    public void a(AppUpdateInfo appUpdateInfo, com.baidu.autoupdatesdk.b updateResponse) {
        if (appUpdateInfo == null && updateResponse == null) {
            handler.activity.enterHome();
            return;
        }
        if (updateResponse != null) {
            if (StringUtils.isNotEmpty(updateResponse.d())) {
                com.baidu.autoupdatesdk.c.a(handler.activity.getApplicationContext(),
                        updateResponse.d());
            } else {
                handler.activity.checkBaiduUpdate(appUpdateInfo, updateResponse, info);
            }
        } else {
            handler.activity.checkBaiduUpdate(appUpdateInfo, updateResponse, info);
        }
    }
}
