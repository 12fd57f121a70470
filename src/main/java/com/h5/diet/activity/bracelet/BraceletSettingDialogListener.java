/*
 * Handles a choice in one of BraceletBaseSetActivity's settings dialogs: type selects the setting,
 * and which indexes the options array the dialog showed. Type 1 sets the auto-close value, sends
 * it to the bracelet and saves it in the "bracelet" preferences. Type 3 sets the disconnect
 * warning, sends it to the bracelet and passes it to getSaveBraceletData. Types 2 and 4 only
 * update the activity field and its label. Every branch ends by dismissing the dialog.
 */
package com.h5.diet.activity.bracelet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import com.h5.diet.activity.bracelet.protocol.ReadBattery;
import com.h5.diet.activity.bracelet.protocol.SettingRemindModel;

class BraceletSettingDialogListener implements DialogInterface.OnClickListener {

    BraceletSettingDialogListener(BraceletBaseSetActivity activity, int type,
            String[] options) {
        this.activity = activity;
        this.type = type;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.e("setTrueOrFalseDialog", "type--" + type + "--blueValue--"
                + activity.blueValue);
        if (type == 1) {
            activity.autoValue = options[which];
            activity.autoCloseTxt.setText(activity.autoValue);
            // The option text becomes seconds by removing the "秒" suffix, so "15秒" gives 15 for
            // lockScreen. When the service is not bound the bracelet is skipped, but the value is
            // still saved.
            if (MyBraceletFragment.mBluetoothLeService != null)
                MyBraceletFragment.mBluetoothLeService.setSetting(ReadBattery
                        .lockScreen(Integer.parseInt(activity.autoValue
                                .replace("秒", ""))));
            SharedPreferences sp = activity.context
                    .getSharedPreferences("bracelet", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("autoValue",
                    new StringBuilder(String.valueOf(activity.autoValue))
                            .toString());
            editor.commit();
        } else if (type == 2) {
            activity.alertValue = options[which];
            activity.alertDialogTxt.setText(activity.alertValue);

        } else if (type == 3) {
            activity.blueValue = options[which];
            activity.blueDisconTxt.setText(activity.blueValue);
            SettingRemindModel settingRemindModel = new SettingRemindModel();
            settingRemindModel.setRemindKind(1);
            // Only the option "是" gives status 1; any other option gives 2. The remind kind is
            // always 1 for this setting.
            if (activity.blueValue.equals("是"))
                settingRemindModel.setStatus(1);
            else
                settingRemindModel.setStatus(2);

            if (MyBraceletFragment.mBluetoothLeService != null)
                MyBraceletFragment.mBluetoothLeService
                        .setBlueWarn(settingRemindModel);

            activity.getSaveBraceletData("1", activity.blueValue);

        } else if (type == 4) {
            activity.powerValue = options[which];
            activity.powerLowTxt.setText(activity.powerValue);

        }
        dialog.dismiss();
    }

    final BraceletBaseSetActivity activity;
    private final String options[];
    private final int type;
}
