/*
 * Handles HTTP results for MyBraceletFragment by storing each CommandResult in the fragment and
 * branching on its key. A data-sync result is only logged on success, and a failed sync returns
 * early. A user-basic result with status 1 replaces the local user table with the received entity.
 * When spm is set, it also copies the entity's age, height, weight and sex into spm.
 */
package com.h5.diet.activity.bracelet;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.bracelet.BraceletUserBasicEntity;
import com.h5.diet.model.info.BrancleSynInfo;
import com.h5.diet.util.LogUtil;

/**
 * http请求回调.
 */
class BraceletUserInfoHandler extends HttpHandler {

    BraceletUserInfoHandler(MyBraceletFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void succeed(Object result) {
        fragment.command = (CommandResult) result;
        if (fragment.command != null) {
            if (fragment.command.key == CommandCode.BRACELET_DATA_SYNC) {// 上传手环同步信息
                if (fragment.command.status == 1
                        || fragment.command.status == -2) {
                    Object data = fragment.command.result;
                    if (data != null) {
                        BrancleSynInfo brancleSynInfo = (BrancleSynInfo) data;
                        if (brancleSynInfo.getCode() != null
                                && brancleSynInfo.getCode().equals("00001")) {
                            LogUtil.log("BRACELET_INFO_SNY上传成功");
                        }
                    }
                } else {
                    return;
                }
            }

            if (fragment.command.key == CommandCode.BRACELET_USER_BASIC) {// 获取手环用户信息
                // Only status 1 is accepted for this key; unlike the sync branch, a status of -2
                // does nothing here.
                if (fragment.command.status == 1) {
                    Object data = fragment.command.result;
                    if (data != null) {
                        fragment.basic = (BraceletUserBasicEntity) data;
                        // The table is cleared before the insert, so it holds only the entity just
                        // received.
                        fragment.userDao.clearTable();
                        fragment.userDao.insert(fragment.basic);
                        LogUtil.log("-------获取用户信息-------");

                        if (fragment.spm != null) {
                            // Age, height and weight are copied only when positive, so a zero
                            // value leaves spm's previous value in place.
                            if (fragment.basic.getAge() > 0) {
                                fragment.spm.setAge(fragment.basic.getAge());
                                Log.e("---spm--getAge-", fragment.spm.getAge()
                                        + "");
                            }
                            if (fragment.basic.getHeight() > 0) {
                                fragment.spm.setHeigh(fragment.basic.getHeight());
                                Log.e("---spm--getHeigh-",
                                        fragment.spm.getHeigh() + "");
                            }
                            if (fragment.basic.getWeight() > 0) {
                                fragment.spm.setWeigh(fragment.basic
                                        .getWeight());
                                Log.e("---spm-getWeigh--", fragment.spm.getWeigh()+ "");
                            }
                            // Sex arrives as a string and is parsed to an int, and an empty or
                            // null value gives 0; a non-numeric string makes parseInt throw
                            // NumberFormatException.
                            if (!TextUtils.isEmpty(fragment.basic.getSex())) {
                                fragment.spm.setSex(Integer.parseInt(fragment.basic
                                        .getSex()));
                            } else {
                                fragment.spm.setSex(0);
                            }
                            Log.e("---spm-getSex--", fragment.spm.getSex()
                                    + "");
                        }
                    }
                }
            }
        }
    }

    final MyBraceletFragment fragment;
}
