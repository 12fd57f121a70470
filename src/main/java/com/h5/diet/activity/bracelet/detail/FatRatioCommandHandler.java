/*
 * Receives HTTP results for the fat-ratio screen and stores each one on activity.command before
 * acting on it. A curve result with status 1 or -2 copies its graph into activity.wsDetailEntity
 * and redraws the history. A share result with the same statuses caches the share link. The base
 * succeed runs afterwards, but only for a non-null result.
 */
package com.h5.diet.activity.bracelet.detail;

import android.content.Context;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.WSDetailEntity;
import com.h5.diet.util.LogUtil;

class FatRatioCommandHandler extends HttpHandler {

    FatRatioCommandHandler(final FatRatioActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    final FatRatioActivity activity;

    @Override
    protected void succeed(final Object object) {
        // The cast throws ClassCastException if the object is not a CommandResult. A null object
        // leaves activity.command null and skips every branch, including super.succeed.
        activity.command = (CommandResult) object;
        if (null != activity.command) {
            if ((activity.command.key == CommandCode.BRACELET_CURVE) && ((activity.command.status == 1)
                    || (activity.command.status == -2))) {
                final Object obt = activity.command.result;
                if ((null != obt) && (obt instanceof WSDetailEntity)) {
                    final WSDetailEntity mEntity = (WSDetailEntity) obt;
                    // Only the graph is copied into the existing entity; its other fields, such as
                    // the waveline read by AllDataClickListener, keep their values.
                    activity.wsDetailEntity.setGraph(mEntity.getGraph());
                    activity.resetHistoryViewData();
                }
            }
            if ((activity.command.key == CommandCode.BRACELET_SHARE) && ((activity.command.status == 1)
                    || (activity.command.status == -2))) {
                final Object obt = activity.command.result;
                if ((null != obt) && (obt instanceof ShareLinkEntity)) {
                    final ShareLinkEntity mEntity = (ShareLinkEntity) obt;
                    LogUtil.debug("--------ShareLinkEntity.getShareLink()---------" + mEntity.getShareLink());
                    activity.getShareLink = mEntity.getShareLink();
                }
            }
            super.succeed(object);
        }
    }
}
