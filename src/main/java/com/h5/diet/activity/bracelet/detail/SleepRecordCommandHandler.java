/*
 * Receives HTTP results for the sleep-record screen, stores each on activity.command and checks it
 * against the share, setting and curve keys in turn. Share and curve results count only with
 * status 1 or -2: the share link is cached, and the curve's graph is copied into
 * activity.wsDetailEntity without a redraw here. A setting result with any other status shows its
 * result text as an error and returns before super.succeed. A successful one replaces
 * activity.braceletSetEntity and passes its bracelet list to setBraceletData.
 */
package com.h5.diet.activity.bracelet.detail;

import android.content.Context;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.BraceletSetDataEntity;
import com.h5.diet.model.info.WSDetailEntity;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.ToastUtil;

class SleepRecordCommandHandler extends HttpHandler {

    SleepRecordCommandHandler(final SleepRecordActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    final SleepRecordActivity activity;

    @Override
    protected void succeed(Object object) {
        // A null object skips every branch as well as the base succeed.
        activity.command = (CommandResult) object;
        if (null != activity.command) {
            // 缓存分享链接
            if ((activity.command.key == CommandCode.BRACELET_SHARE) && ((activity.command.status == 1)
                    || (activity.command.status == -2))) {
                final Object obt = activity.command.result;
                if ((null != obt) && (obt instanceof ShareLinkEntity)) {
                    final ShareLinkEntity mEntity = (ShareLinkEntity) obt;
                    LogUtil.debug("--------ShareLinkEntity.getShareLink()---------" + mEntity.getShareLink());
                    activity.getShareLink = mEntity.getShareLink();
                }
            }
            if (activity.command.key == CommandCode.BRACELET_SETTING) {
                if ((activity.command.status != 1) && (activity.command.status != -2)) {
                    // On failure, the result must be a String holding the error text, or the cast
                    // throws ClassCastException.
                    final String msg = (String) activity.command.result;
                    ToastUtil.show(activity.context, (CharSequence) ("获取失败：" + msg));
                    return;
                }
                final Object obt = activity.command.result;
                if (null != obt) {
                    // The success result is cast without an instanceof check, so it must be a
                    // BraceletSetDataEntity.
                    activity.braceletSetEntity = (BraceletSetDataEntity) obt;
                    activity.setBraceletData(activity.braceletSetEntity.getBraceletList());
                }
            }
            if ((activity.command.key == CommandCode.BRACELET_CURVE) && ((activity.command.status == 1)
                    || (activity.command.status == -2))) {
                final Object obt = activity.command.result;
                if ((null != obt) && (obt instanceof WSDetailEntity)) {
                    final WSDetailEntity mEntity = (WSDetailEntity) obt;
                    // Only the graph is replaced; the entity's other fields keep their values.
                    activity.wsDetailEntity.setGraph(mEntity.getGraph());
                }
            }
            super.succeed(object);
        }
    }
}
