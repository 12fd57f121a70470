/*
 * Handles the USER_WUXING reply for WuxingFragment: a failure shows a toast with the server's
 * text, while a success stores the ElementInfo on the fragment and redraws it through refreshData.
 */
package com.h5.diet.fragment.user;

import android.content.Context;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.ElementInfo;
import com.h5.diet.util.ToastUtil;

class WuxingHandler extends HttpHandler {
    final WuxingFragment fragment;

    WuxingHandler(WuxingFragment wuxingFragment, Context context) {
        super(context);
        fragment = wuxingFragment;
    }

    @Override
    protected void succeed(Object data) {
        fragment.command = (CommandResult) data;
        // Unlike the other handlers in this package, this one never calls the superclass succeed.
        if (fragment.command == null) return;
        if (fragment.command.key == CommandCode.USER_WUXING) {
            // 1 或 -2 表示成功
            if (fragment.command.status != 1 && fragment.command.status != -2) {
                // 失败
                String error = (String) fragment.command.result;
                // A failing reply's result is read as error text; for example, status 0 with text
                // T shows the failure prefix followed by T.
                ToastUtil.show(fragment.getActivity(), "获取失败：" + error);
                return;
            }
            // 成功
            Object result = fragment.command.result;
            if (result != null) {
                fragment.elementInfo = (ElementInfo) result;
                if (fragment.elementInfo != null) {
                    fragment.refreshData();
                }
            }

        }
    }
}
