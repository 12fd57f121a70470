package com.h5.diet.activity.bracelet.detail;

import android.os.Handler;
import android.view.View;

import com.h5.diet.activity.bracelet.MyBraceletFragment;
import com.h5.diet.activity.bracelet.protocol.ReadBattery;
import com.h5.diet.util.ToastUtil;

class FatMeasureClickListener implements View.OnClickListener {
    FatMeasureClickListener(final FatRatioActivity activity) {
        this.activity = activity;
    }

    final FatRatioActivity activity;

    @Override
    public void onClick(View paramView) {
        // Without a login the user is told to connect the bracelet, and no measurement starts.
        if (activity.mApplication.isLogin()) {
            activity.unloginAnim.start();
            activity.mFatDialog.show();
            if (MyBraceletFragment.mBluetoothLeService != null) {
                MyBraceletFragment.mBluetoothLeService.fatTest(ReadBattery.startFatmeasure());
            }
            // After 20 seconds the dialog is closed; an error is shown unless a reading has
            // arrived, also when no bracelet is connected.
            new Handler().postDelayed(new FatMeasureTimeoutTask(this), 20000);
        } else {
            ToastUtil.show(activity.context, "请先连接手环");

        }

    }
}
