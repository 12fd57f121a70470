/*
 * Handles a choice in the nap dialog when type is 1 and the Bluetooth service exists. It turns the
 * chosen label into a length, computes start and end times from the current clock, and rejects the
 * nap if it overlaps the night sleep in activity.sleepSetEntity. Otherwise it shows the range,
 * stores it on the activity and in the "bracelet" preferences, and sends it to the bracelet with
 * setLittleSleep. The dialog is dismissed on every path except the overlap rejections, which
 * return early and leave it open.
 */
package com.h5.diet.activity.bracelet.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.h5.diet.activity.bracelet.MyBraceletFragment;
import com.h5.diet.activity.bracelet.protocol.QuerySleep;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.ToastUtil;

import java.util.Date;

class LittleSleepDialogListener implements DialogInterface.OnClickListener {

    /**
     * type selects the behaviour, and values holds the dialog's item labels, indexed by which.
     */
    LittleSleepDialogListener(final SleepRecordActivity activity, final int type, final String[] values) {
        this.activity = activity;
        this.type = type;
        this.values = values;
    }

    final SleepRecordActivity activity;
    private final int type;
    private final String[] values;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any type other than 1 only dismisses the dialog.
        if (type == 1) {
            // which must be a valid index into values, or this line throws.
            activity.littleSleepValue = values[which];
            Log.e("setTrueOrFalseDialog", "type--" + type + "--littleSleepValue--" + activity.littleSleepValue);

            // Without a service, the chosen label stays in littleSleepValue and nothing is
            // computed or sent.
            if (MyBraceletFragment.mBluetoothLeService != null) {
                // Date.getHours and getMinutes read the device's local time zone.
                Date nowDate = new Date();
                QuerySleep littleSleep = new QuerySleep();
                littleSleep.setStartHour(nowDate.getHours());
                littleSleep.setStartMinues(nowDate.getMinutes());

                // 小憩分钟数
                if (activity.littleSleepValue.equals("从现在开始小憩30分钟")) {
                    activity.littleSleepValue = "30";
                } else if (activity.littleSleepValue.equals("从现在开始小憩60分钟")) {
                    activity.littleSleepValue = "60";
                } else if (activity.littleSleepValue.equals("从现在开始小憩90分钟")) {
                    activity.littleSleepValue = "90";
                } else {
                    activity.littleSleepValue = "2";
                }

                // Minutes of 60 and above carry into the hour, and hours of 24 and above wrap by
                // subtracting 24. For example, 30 minutes from 23:45 gives minute 75, so the end
                // becomes hour 0, minute 15.
                switch (Integer.parseInt(activity.littleSleepValue)) {
                    case 2:
                        // Hours of 24 and above wrap: 23 + 2 = 25 becomes 1, and 22 + 2 becomes 0.
                        if ((nowDate.getHours() + 2) >= 24) {
                            littleSleep.setEndHour(nowDate.getHours() + 2 - 24);
                        } else {
                            littleSleep.setEndHour(nowDate.getHours() + 2);
                        }
                        littleSleep.setEndMinues(nowDate.getMinutes());
                        break;
                    case 30:
                        if ((nowDate.getMinutes() + 30) >= 60) {
                            if ((nowDate.getHours() + 1) >= 24) {
                                littleSleep.setEndHour(nowDate.getHours() + 1 - 24);
                            } else {
                                littleSleep.setEndHour(nowDate.getHours() + 1);
                            }
                            littleSleep.setEndMinues(nowDate.getMinutes() + 30 - 60);
                        } else {
                            if (nowDate.getHours() > 24) {
                                littleSleep.setEndHour(nowDate.getHours() - 24);
                            } else {
                                littleSleep.setEndHour(nowDate.getHours());
                            }
                            littleSleep.setEndMinues(nowDate.getMinutes() + 30);
                        }
                        break;
                    // The minute is kept and one hour is added, so 23:10 ends at 0:10.
                    case 60:
                        if ((nowDate.getHours() + 1) >= 24) {
                            littleSleep.setEndHour(nowDate.getHours() + 1 - 24);
                        } else {
                            littleSleep.setEndHour(nowDate.getHours() + 1);
                        }
                        littleSleep.setEndMinues(nowDate.getMinutes());
                        break;
                    // An hour and 30 minutes are added: 22:40 gives minute 70, so the end is 0:10
                    // (22 + 2 − 24), while 22:20 ends at 23:50.
                    case 90:
                        if ((nowDate.getMinutes() + 30) >= 60) {
                            if ((nowDate.getHours() + 2) >= 24) {
                                littleSleep.setEndHour(nowDate.getHours() + 2 - 24);
                            } else {
                                littleSleep.setEndHour(nowDate.getHours() + 2);
                            }
                            littleSleep.setEndMinues(nowDate.getMinutes() + 30 - 60);
                        } else {
                            if ((nowDate.getHours() + 1) >= 24) {
                                littleSleep.setEndHour(nowDate.getHours() + 1 - 24);
                            } else {
                                littleSleep.setEndHour(nowDate.getHours() + 1);
                            }
                            littleSleep.setEndMinues(nowDate.getMinutes() + 30);
                        }
                        break;
                }

                // 晚上睡眠
                if (activity.sleepSetEntity != null) {
                    if (Integer.parseInt(activity.sleepSetEntity.getShour()) > Integer
                            .parseInt(activity.sleepSetEntity.getEhour())) {
                        if ((littleSleep.getStartHour() * 60 + littleSleep.getStartMinues()) > (Integer
                                .parseInt(activity.sleepSetEntity.getShour()) * 60 + Integer.parseInt(activity
                                .sleepSetEntity.getSminutes()))) {
                            ToastUtil.showLong(activity.context, "小憩时间与晚上睡眠冲突");
                            // Returning here sends nothing and skips the dismiss at the end, so
                            // the dialog stays open.
                            return;
                        } else if ((littleSleep.getEndHour() * 60 + littleSleep.getEndMinues()) > (Integer
                                .parseInt(activity.sleepSetEntity.getShour()) * 60 + Integer.parseInt(activity
                                .sleepSetEntity.getSminutes()))) {
                            ToastUtil.showLong(activity.context, "小憩时间与晚上睡眠冲突");
                            return;
                        }
                    } else {
                        if ((littleSleep.getStartHour() * 60 + littleSleep.getStartMinues()) > (Integer
                                .parseInt(activity.sleepSetEntity.getShour()) * 60 + Integer.parseInt(activity
                                .sleepSetEntity.getSminutes()))
                                && (littleSleep.getStartHour() * 60 + littleSleep.getStartMinues()) < (Integer
                                .parseInt(activity.sleepSetEntity.getEhour()) * 60 + Integer.parseInt(activity
                                        .sleepSetEntity.getEminutes()))) {
                            ToastUtil.showLong(activity.context, "小憩时间与晚上睡眠冲突");
                            return;
                        } else if ((littleSleep.getEndHour() * 60 + littleSleep.getEndMinues()) > (Integer
                                .parseInt(activity.sleepSetEntity.getShour()) * 60 + Integer.parseInt(activity
                                .sleepSetEntity.getSminutes()))
                                && (littleSleep.getEndHour() * 60 + littleSleep.getEndMinues()) < (Integer
                                .parseInt(activity.sleepSetEntity.getEhour()) * 60 + Integer.parseInt(activity
                                        .sleepSetEntity.getEminutes()))) {
                            ToastUtil.showLong(activity.context, "小憩时间与晚上睡眠冲突");
                            return;
                        }
                    }
                }
                // 小憩时间
                if (littleSleep.getEndMinues() < 10) {
                    if (littleSleep.getStartMinues() < 10) {
                        activity.little_sleep_timeframe.setText("时段 " + littleSleep.getStartHour() + ":0"
                                + littleSleep.getStartMinues() + "-" + littleSleep.getEndHour() + ":0"
                                + littleSleep.getEndMinues());
                    } else {
                        activity.little_sleep_timeframe.setText("时段 " + littleSleep.getStartHour() + ":"
                                + littleSleep.getStartMinues() + "-" + littleSleep.getEndHour() + ":0"
                                + littleSleep.getEndMinues());
                    }
                } else {
                    if (littleSleep.getStartMinues() < 10) {
                        activity.little_sleep_timeframe.setText("时段 " + littleSleep.getStartHour() + ":0"
                                + littleSleep.getStartMinues() + "-" + littleSleep.getEndHour() + ":"
                                + littleSleep.getEndMinues());
                    } else {
                        activity.little_sleep_timeframe.setText("时段 " + littleSleep.getStartHour() + ":"
                                + littleSleep.getStartMinues() + "-" + littleSleep.getEndHour() + ":"
                                + littleSleep.getEndMinues());
                    }
                }
                // respiteHourValue and respiteMinValue hold the start; respiteHourtValue and
                // respiteMintValue hold the end.
                activity.respiteHourValue = littleSleep.getStartHour();
                activity.respiteMinValue = littleSleep.getStartMinues();
                activity.respiteHourtValue = littleSleep.getEndHour();
                activity.respiteMintValue = littleSleep.getEndMinues();
                LogUtil.debug("respiteHourValue--" + activity.respiteHourValue + "--respiteMinValue--"
                        + activity.respiteMinValue + "--" + activity.respiteHourtValue + "--respiteMintValue--"
                        + activity.respiteMintValue);

                // 小憩时长
                activity.ws_content_little_time.setText("00小时00分钟");
                activity.little_sleep_view.setVisibility(View.VISIBLE);
                // Only the displayed range text is saved, under "little_sleep_timeframe"; the
                // separate hour and minute values are not.
                final SharedPreferences sp = activity.getSharedPreferences("bracelet", Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor = sp.edit();
                editor.putString("little_sleep_timeframe", activity.little_sleep_timeframe.getText() + "");
                // commit writes synchronously on the calling thread, before the command goes to
                // the bracelet.
                editor.commit();

                // The nap reaches the bracelet only after the overlap checks have passed and the
                // screen has been updated.
                MyBraceletFragment.mBluetoothLeService.setLittleSleep(littleSleep);
            }
        }
        // Reached for any type other than 1, for a missing service, and after a successful send.
        dialog.dismiss();
    }
}
