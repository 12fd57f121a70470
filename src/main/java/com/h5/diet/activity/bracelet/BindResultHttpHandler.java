/*
 * Handles HTTP results for the bracelet search-result fragment by storing each CommandResult in
 * the fragment's command field and branching on its key. For all three keys handled, status 1 or
 * -2 counts as success. A data-sync result only logs a success code, the first-bind check sets the
 * fragment's isFirstBind flag from the returned code, and the bind request logs its success code.
 * Failures of the first-bind and bind requests show the returned text in a toast, while a failed
 * data sync returns without a message.
 */
package com.h5.diet.activity.bracelet;

import android.content.Context;
import android.util.Log;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.BrancleSynInfo;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.ToastUtil;

class BindResultHttpHandler extends HttpHandler {

    BindResultHttpHandler(SearchBraceletResultFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void succeed(Object result) {
        fragment.command = (CommandResult) result;
        if (fragment.command != null) {
            // On failure the method returns before the other key checks run; a result matches only
            // one key, so nothing else is skipped.
            if (fragment.command.key == CommandCode.BRACELET_DATA_SYNC) {// 上传手环同步信息
                if (fragment.command.status == 1
                        || fragment.command.status == -2) {
                    Object data = fragment.command.result;
                    if (data != null) {
                        BrancleSynInfo brancleSynInfo = (BrancleSynInfo) data;
                        if (brancleSynInfo.getCode() != null
                                && brancleSynInfo.getCode().equals("00001")) {
                            LogUtil.log("BrancleSynInfo--" + brancleSynInfo.getCode());
                        }
                    }
                } else {
                    return;
                }
            }

            if (fragment.command.key == CommandCode.BRACELET_IS_FIRST) {//判断是否第一次封定
                if (fragment.command.status == 1 || fragment.command.status == -2) {
                    Object data = fragment.command.result;
                    if (data != null) {
                        SysResVo vo = (SysResVo) data;
                        if (vo != null) {
                            Log.e("--BRACELET_FIRST_BIND---vo.getCode()------", vo.getCode()+"");
                            // Code 04001 clears isFirstBind and 04000 sets it; any other code
                            // leaves the flag at its previous value.
                            if (vo.getCode().equals("04001")) {
                                fragment.isFirstBind = false;
                            } else if ("04000".equals(vo.getCode())) {
                                fragment.isFirstBind = true;
                            } 
                        }
                    }
                } else {
                    // When the request fails, result holds the message text, so it is cast to
                    // String and shown after the "获取失败：" prefix.
                    String data = (String) fragment.command.result;
                    ToastUtil.showToast(fragment.context, "获取失败：" + data);
                    return;
                }
            }
            if (fragment.command.key == CommandCode.BIND_BRACELET) {// 手环绑定

                // A successful bind only logs code 04004; no fragment state changes here.
                if (fragment.command.status == 1
                        || fragment.command.status == -2) {
                    Object data = fragment.command.result;
                    if (data != null) {
                        SysResVo vo = (SysResVo) data;
                        if (vo.getCode().equals("04004")) {
                            LogUtil.log("网络绑定成功--04004");
                        }
                    }
                } else {
                    String data = (String) fragment.command.result;
                    ToastUtil.showToast(fragment.context, "获取失败：" + data);
                }
            }
        }
    }

    final SearchBraceletResultFragment fragment;
}
