/*
 * Runs after the measurement timeout. It shows a sync-error toast unless a reading has set
 * isSuccessSyn, then closes the measuring dialog and stops its animation either way.
 */
package com.h5.diet.activity.bracelet.detail;

import com.h5.diet.util.ToastUtil;

class FatMeasureTimeoutTask implements Runnable {
    FatMeasureTimeoutTask(FatMeasureClickListener owner) {
        this.owner = owner;
    }
    final FatMeasureClickListener owner;

    public void run() {
        if (!owner.activity.isSuccessSyn) {
            ToastUtil.show(owner.activity.context, "同步出错");
        }
        owner.activity.mFatDialog.dismiss();
        owner.activity.unloginAnim.stop();
    }
}
