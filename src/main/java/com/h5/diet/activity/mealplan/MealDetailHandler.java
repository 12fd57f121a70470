/*
 * Routes network replies for the meal detail screen back into its activity. Each reply is first
 * stored in the activity's response field. A meal-detail or ad-list reply with status 1 or -2 and
 * a non-null result is passed to onDataReceived. Any other status for those keys shows a timeout
 * toast and returns before the base handler runs.
 */
package com.h5.diet.activity.mealplan;

import android.content.Context;

import com.h5.diet.R;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.util.ToastUtil;
import com.h5.diet.model.info.ADInfo;
import com.h5.diet.model.info.MealDetailInfo;

class MealDetailHandler extends HttpHandler {
    MealDetailHandler(MealPlanDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    final MealPlanDetailActivity activity;

    @Override
    protected void succeed(Object msg) {
        activity.response = (CommandResult) msg;
        if (activity.response != null) {
            if (activity.response.key == CommandCode.MEAL_PLAN_DETAIL) {
                // Status 1 and -2 both mean there is data to show; for example, status 0 falls
                // through to the toast branch.
                if (activity.response.status == 1 || activity.response.status == -2) {
                    Object data = activity.response.result;
                    if (data != null) {
                        MealDetailInfo info = (MealDetailInfo) data;
                        activity.onDataReceived(info);
                    }
                } else {
                    ToastUtil.show(activity.context, activity.getResources()
                            .getString(R.string.e1001_net_timeout));
                    return;
                }
            }
            if (activity.response.key == CommandCode.AD_LIST) {
                if (activity.response.status == 1 || activity.response.status == -2) {
                    Object data = activity.response.result;
                    if (data != null) {
                        ADInfo info = (ADInfo) data;
                        activity.onDataReceived(info);
                    }
                } else {
                    ToastUtil.show(activity.context, activity.getResources()
                            .getString(R.string.e1001_net_timeout));
                    return;
                }
            }
            // Reached only when neither known key reported a failure, so failed replies skip the
            // base handling.
            super.succeed(msg);
        }
    }
}
