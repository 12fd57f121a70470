/*
 * Handles a broadcast that carries one body-fat reading, both as a hex string ("fat") and as raw
 * bytes ("fatbyte"). An error marker clears activity.isSuccessSyn, which FatMeasureTimeoutTask
 * checks later. A good reading sets the flag, is stored locally and in the bracelet record, and is
 * sent to the server twice through activity.dataSync, once as fat and once as water. A
 * ResetViewTask then refreshes the screen two seconds later.
 */
package com.h5.diet.activity.bracelet.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.h5.diet.activity.bracelet.SampleGattAttributes;
import com.h5.diet.activity.bracelet.protocol.CheckSumUtil;
import com.h5.diet.activity.bracelet.protocol.SynBodyBean;
import com.h5.diet.model.entity.DateValueEntity;
import com.h5.diet.util.BraceletDataParser;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.ToastUtil;

import java.util.Date;
import java.util.Map;

/**
 * 体脂广播接收器.
 */
class FatBroadcastReceiver extends BroadcastReceiver {
    FatBroadcastReceiver(final FatRatioActivity activity) {
        super();
        this.activity = activity;
    }
    final FatRatioActivity activity;

    /**
     * Any action other than "fatbroadcastUpdate" is ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // 测量完成回调
        if ("fatbroadcastUpdate".equals(intent.getAction())) {
            // The dialog and animation are stopped on both the error and the success path;
            // ResetViewTask stops them once more after refreshing.
            activity.mFatDialog.dismiss();
            activity.unloginAnim.stop();
            // If the hex string contains "FFFFFFFFFFFF" anywhere, the reading is treated as
            // failed, and nothing is stored or sent.
            if (intent.getStringExtra("fat").contains("FFFFFFFFFFFF")) {
                activity.isSuccessSyn = false;
                ToastUtil.show(context, "同步出错");
            } else {
                activity.isSuccessSyn = true;
                DateValueEntity dateValueEntity = null;
                Map dataMap = null;
                // Bytes 3 to 7 of the raw packet are copied out as the measurement time, so the
                // packet must hold at least 8 bytes.
                byte[] byte_fat = intent.getByteArrayExtra("fatbyte");
                byte[] byte_time = new byte[5];
                byte_time[0] = byte_fat[3];
                byte_time[1] = byte_fat[4];
                byte_time[2] = byte_fat[5];
                byte_time[3] = byte_fat[6];
                byte_time[4] = byte_fat[7];
                // The five time bytes are hex-encoded, regrouped by formatHexPairsWithIndex and
                // split on commas into datas, which every time string below is built from.
                String[] datas = BraceletDataParser.formatHexPairsWithIndex(SampleGattAttributes.bytesToHexString(byte_time), 2)
                        .split(",");
                LogUtil.debug(FatRatioActivity.TAG, "记录用户体质----" + intent.getStringExtra("fat"));
                LogUtil.debug(FatRatioActivity.TAG, "timedata----"
                        + SampleGattAttributes.bytesToHexString(byte_time));
                dateValueEntity = new DateValueEntity();
                // createDt is the phone's current time, while createDtStr, createTxt and
                // createDate all come from the time inside the packet.
                dateValueEntity.setCreateDt(System.currentTimeMillis());
                dataMap = BraceletDataParser.parsePacket(intent.getStringExtra("fat"));
                // Later steps read dataMap without this check, so the success path needs
                // parsePacket to return a map holding "fat" and "water" entries.
                if (dataMap != null) {
                    dateValueEntity.setValues(dataMap.get("fat") + "%");
                }
                // copyRange drops the last element of datas and formatWithSeparators joins the
                // rest. The result is prefixed with "20" and suffixed with ":00". The splits below
                // expect a date and a time separated by a space, with the date parts separated by
                // dashes.
                String DateTime = "20"
                        + BraceletDataParser.formatWithSeparators(BraceletDataParser.copyRange(0, datas.length - 1, datas))
                        + ":00";// 字符串日期时间
                dateValueEntity.setCreateDtStr(DateTime);
                // createTxt is the part after the first space, that is, the time-of-day portion.
                dateValueEntity.setCreateTxt(BraceletDataParser.formatWithSeparators(
                        BraceletDataParser.copyRange(0, datas.length - 1, datas)).split(" ")[1]);
                // 字符串日期
                if (!TextUtils.isEmpty(DateTime.split(" ")[0])) {
                    String month = DateTime.split(" ")[0].split("-")[1];
                    String day = DateTime.split(" ")[0].split("-")[2];
                    if (!TextUtils.isEmpty(month)) {
                        if (Integer.parseInt(month) < 10) {
                            if (Integer.parseInt(day) < 10) {
                                dateValueEntity.setCreateDate(DateTime.split(" ")[0].split("-")[0]
                                        + "-0" + month + "-0" + day);
                            } else {
                                dateValueEntity.setCreateDate(DateTime.split(" ")[0].split("-")[0]
                                        + "-0" + month + "-" + day);
                            }
                        } else {
                            if (Integer.parseInt(day) < 10) {
                                dateValueEntity.setCreateDate(DateTime.split(" ")[0].split("-")[0]
                                        + "-" + month + "-0" + day);
                            } else {
                                dateValueEntity.setCreateDate(DateTime.split(" ")[0].split("-")[0]
                                        + "-" + month + "-" + day);
                            }
                        }
                    }
                }
                // The local row is tied to the connected bracelet's Bluetooth address.
                activity.fatItemDao.insert(dateValueEntity, activity.mApplication.getBluetoothAddress());
                ToastUtil.show(context, "正在同步体脂..");
                // The fat value is stored with a "%" suffix in the bracelet record, which is
                // reloaded just before the delayed refresh.
                activity.braceltdao.updateBfr(dataMap.get("fat") + "%");
                SynBodyBean body = new SynBodyBean();
                // This fat record uses model 1 and the water record below uses model 3; both are
                // sent through dataSync with a first argument of 1.
                body.setModel(1);
                body.setdTime("20"
                        + BraceletDataParser.formatWithSeparators(BraceletDataParser.copyRange(0, datas.length - 1,
                                datas)) + ":00");
                // parseDouble throws NumberFormatException if the map's fat entry is not numeric.
                body.setValues(Double.parseDouble(dataMap.get("fat").toString()));
                body.setOriginal(intent.getStringExtra("fat"));
                String jsonString = CheckSumUtil.toJSON(body).toString();
                LogUtil.debug(FatRatioActivity.TAG, "-" + intent.getStringExtra("fat") + "-json1-" + jsonString);
                activity.dataSync(1, activity.mApplication.getBluetoothAddress(), jsonString);
                // 水分同步
                activity.waterDao.insert(activity.df1.format(new Date(System.currentTimeMillis())),
                        dataMap.get("water") + "", activity.df.format(new Date(System.currentTimeMillis())));
                // The water record mirrors the fat record, reusing the same measurement time and
                // the same original hex string.
                SynBodyBean water_body = new SynBodyBean();
                water_body.setModel(3);
                water_body.setdTime("20"
                        + BraceletDataParser.formatWithSeparators(BraceletDataParser.copyRange(0, datas.length - 1,
                                datas)) + ":00");
                water_body.setValues(Double.parseDouble(dataMap.get("water").toString()));
                water_body.setOriginal(intent.getStringExtra("fat"));
                String jsonString_water = CheckSumUtil.toJSON(water_body).toString();
                LogUtil.debug(FatRatioActivity.TAG, "-" + intent.getStringExtra("fat") + "-json_water-" + jsonString_water);
                // Both uploads go out back to back; neither waits for the other's result.
                activity.dataSync(1, activity.mApplication.getBluetoothAddress(), jsonString_water);

                // Reloads the bracelet record after updateBfr, so the screen sees the new fat
                // value.
                activity.braceletEntity = activity.braceltdao.queryById("0");
                // new Handler() binds to the looper of the thread running onReceive. The task
                // receives this receiver so that it can reach the activity.
                new Handler().postDelayed(new ResetViewTask(this), 2000);
            }
        }
    }
}
