/*
 * Handles HTTP results for MyWeightFragment by storing the CommandResult on the fragment and
 * acting by key, with status 1 or -2 counting as success. A PK result is saved and the view
 * refreshed, a weight history fills the today panel, and a saved weight switches the list back to
 * daily records and shows the entered weight. History and save failures show a timeout toast and
 * return before the base class runs. In every other case super.succeed runs at the end.
 */
package com.h5.diet.activity.bracelet;

import android.content.Context;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.PKResultEntity;
import com.h5.diet.model.info.WeightHistoryInfo;
import com.h5.diet.util.ToastUtil;

class WeightHttpHandler extends HttpHandler {

    WeightHttpHandler(MyWeightFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void succeed(Object result) {
        fragment.command = (CommandResult) result;
        if (fragment.command != null) {
            if (fragment.command.key == CommandCode.PK_RESULT) {
                if (fragment.command.status == 1
                        || fragment.command.status == -2) {
                    Object obj = fragment.command.result;
                    // instanceof already rules out null, and a result of any other type is
                    // ignored.
                    if (obj != null && obj instanceof PKResultEntity) {
                        fragment.pkResultEntity = (PKResultEntity) obj;
                        fragment.refreshData();
                    }
                }
            }

            if (fragment.command.key == CommandCode.WEIGHT_HISTORY) {// 根据時間类型查询历史数据
                if (fragment.command.status == 1
                        || fragment.command.status == -2) {
                    Object data = fragment.command.result;
                    if (data != null) {
                        fragment.weightHistoryInfo = (WeightHistoryInfo) data;

                        // Only the first entry is checked, so a weight appears only when that
                        // entry's date text is "今天". A null or empty list falls through to the
                        // not-recorded text, the hidden value and the "记录今日体重" button.
                        if (fragment.weightHistoryInfo.getWeights() != null
                                && fragment.weightHistoryInfo.getWeights()
                                .size() > 0
                                && "今天".equals(fragment.weightHistoryInfo
                                .getWeights().get(0).getDateTxt())) {
                            fragment.bracelet_weight_todayweight_desc_tv
                                    .setText("今日体重");
                            fragment.bracelet_weight_todayweight_tv
                                    .setVisibility(View.VISIBLE);
                            fragment.bracelet_weight_modify_bt.setText("修改今日体重");
                            fragment.bracelet_weight_todayweight_tv
                                    .setText(fragment.weightHistoryInfo
                                            .getWeights().get(0).getWeight()
                                            + "kg");
                            // weightStr keeps today's value, which the save branch below uses to
                            // redraw the label.
                            fragment.weightStr = fragment.weightHistoryInfo
                                    .getWeights().get(0).getWeight();
                        } else {
                            fragment.bracelet_weight_todayweight_desc_tv
                                    .setText("亲，你还没有记录过你今天的体重呢！");
                            fragment.bracelet_weight_todayweight_tv
                                    .setVisibility(View.GONE);
                            fragment.bracelet_weight_modify_bt.setText("记录今日体重");
                        }
                    }
                } else {
                    ToastUtil.showToast(fragment.context, fragment.getResources()
                            .getString(R.string.e1001_net_timeout));
                    return;
                }
            }

            if (fragment.command.key == CommandCode.SAVE_USER_WEIGHT) {

                if (fragment.command.status == 1
                        || fragment.command.status == -2) {
                    // After a save, the sort label and typeDesc are reset to daily, and
                    // requestSort("D") asks for fresh daily history.
                    fragment.bracelet_weight_sort_tv.setText("按日记录");
                    fragment.typeDesc = "日";
                    fragment.requestSort("D");
                    fragment.bracelet_weight_modify_bt.setText("修改今日体重");
                    fragment.bracelet_weight_todayweight_desc_tv.setText("今日体重");
                    fragment.bracelet_weight_todayweight_tv
                            .setVisibility(View.VISIBLE);
                    // The label shows the fragment's own weightStr, not data from the response.
                    fragment.bracelet_weight_todayweight_tv.setText(fragment.weightStr
                            + "kg");
                } else {
                    ToastUtil.showToast(fragment.context, fragment.getResources()
                            .getString(R.string.e1001_net_timeout));
                    return;
                }
            }
            // Reached whenever no branch returned, including a failed PK result, because that
            // branch has no failure return.
            super.succeed(result);
        }
    }

    final MyWeightFragment fragment;
}
