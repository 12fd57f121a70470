/*
 * Routes each finished HTTP reply from the loading screen's requests to the next startup step,
 * chosen by the reply's command key. The reply is stored in the activity's commonHelper field. Its
 * status decides whether the result is read: 1 and -2 count as usable for most keys. A login reply
 * leads to loadUserDetail. A user-info reply leads to loadThreeHomePage. A home-data reply leads
 * to enterHome or checkUpdate, and an update reply picks a channel-specific or a built-in update
 * path. Cart and visit-log replies only update local stores and do not move the flow on.
 */
package com.h5.diet.activity.welcome;

import android.content.Context;

import com.h5.diet.R;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.CartEntity;
import com.h5.diet.model.entity.NavHomeInfo;
import com.h5.diet.model.info.UpdateAppInfo;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.AppInfoUtil;
import com.h5.diet.util.ShopDataStore;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;

/**
 * 登录处理
 * 
 */
class LoadingResultHandler extends HttpHandler {

    final LoadingActivity activity;
    /**
     * The context goes to the HttpHandler base, and the activity is kept so that each reply can
     * drive the activity's next step.
     */
    LoadingResultHandler(LoadingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void succeed(Object obj) {
        super.succeed(obj);
        // The reply is shared through the activity's field, so the activity can read the latest
        // response; a null reply makes this method do nothing further.
        activity.commonHelper = (CommandResult) obj;
        if (activity.commonHelper != null) {
            if (activity.commonHelper.key == CommandCode.USER_LOGIN) {//登录
                // Status 1 and -2 are both accepted as replies whose result may be read; any other
                // status drops to the failure toast below.
                if (activity.commonHelper.status == 1 || activity.commonHelper.status == -2) {
                    Object objLogin = activity.commonHelper.result;
                    if (objLogin != null) {
                        UserLoginVo loginVo = (UserLoginVo) objLogin;
                        // The response content must also pass StringUtils.isSuccess; otherwise the
                        // login counts as failed, even with an accepted status.
                        if (loginVo != null && StringUtils.isSuccess(loginVo.getResponseContent())) {
                            activity.app.setUserLoginVo(loginVo);
                            // 保存用户登录的信息（用户名和密码）
                            AppPrefs.saveLoginInfo(activity.getApplicationContext(), "", "", "");
                            // The name and password saved are the ones this login attempt used,
                            // taken from the activity's userName and userPassword fields.
                            AppPrefs.saveUserName(activity.getApplicationContext(), activity.userName);
                            AppPrefs.savePassword(activity.getApplicationContext(), activity.userPassword);
                            AppPrefs.saveLoginState(activity.getApplicationContext());
                            // Returning here skips the failure path below; the user-info reply
                            // requested by loadUserDetail comes back through this same handler
                            // under USER_INFO.
                            activity.loadUserDetail();
                            return;
                        }
                    }
                } 
                // This is reached on a rejected status, a null result or unsuccessful content;
                // startup still goes on to loadThreeHomePage rather than stopping.
                ToastUtil.show(activity.context, "自动登录失败，请重新登录！");
                activity.loadThreeHomePage();
            } else if (activity.commonHelper.key == CommandCode.USER_INFO) {//获取用户信息
                if (activity.commonHelper.status == 1 || activity.commonHelper.status == -2) {
                    Object objUser = activity.commonHelper.result;
                    if (objUser != null) {
                        UserDetailInfoVo user = (UserDetailInfoVo) objUser;
                        if (user != null) {
                            // Whether or not the content succeeds, this branch ends in
                            // loadThreeHomePage; on failure, saveLoginState is called and the
                            // stored login is set to null.
                            if (StringUtils.isSuccess(user.getResponseContent())) {
                                activity.app.setUserDetailInfo(user);
                            } else {
                                AppPrefs.saveLoginState(activity.getApplicationContext());
                                ToastUtil
                                    .show(activity.context,
                                            "获取用户信息失败！"
                                                    + StringUtils.nullToEmpty(user.getResponseContent()));
                                activity.app.setUserLoginVo((UserLoginVo) null);
                            }
                            activity.loadThreeHomePage();
                            return;
                        }
                    }
                } 
                // This does the same as the unsuccessful-content case above, except that the toast
                // has no server message appended.
                AppPrefs.saveLoginState(activity.getApplicationContext());
                ToastUtil.show(activity.context, "获取用户信息失败！");
                activity.app.setUserLoginVo((UserLoginVo) null);
                activity.loadThreeHomePage();
            } else if (activity.commonHelper.key == CommandCode.NAV_HOME) {//获取首页的所有板块的内容
                if (activity.commonHelper.status == 1 || activity.commonHelper.status == -2) {
                    Object homeInfoObj = activity.commonHelper.result;
                    if(homeInfoObj!=null){
                        NavHomeInfo homeInfo = (NavHomeInfo) homeInfoObj;
                        if (homeInfo != null) {
                            if (activity.app != null) {
                                activity.app.setNavHomeInfo(homeInfo);
                            }
                            // A networkType of -1 skips the update check and enters home at once;
                            // any other value calls checkUpdate, whose UPDATE_APP reply returns to
                            // this handler.
                            if (activity.networkType == -1) {
                                activity.enterHome();
                            } else {
                                activity.checkUpdate();
                            }
                            return;
                        }
                    }
                }
                // Without usable home data, the screen shows the e1001_net_timeout string and
                // finishes instead of entering home.
                ToastUtil.show(activity.context, activity.getResources().getString(R.string.e1001_net_timeout));
                activity.finish();
            } else if (activity.commonHelper.key == CommandCode.UPDATE_APP) {//检查当前版本
                if (activity.commonHelper.status == 1 || activity.commonHelper.status == -2) {
                    Object updateObj = activity.commonHelper.result;
                    if (updateObj != null) {
                        UpdateAppInfo updateAppInfo = (UpdateAppInfo) updateObj;
                        if (updateAppInfo != null) {
                            // The channel is read through AppInfoUtil.getMetaDataString under
                            // UMENG_CHANNEL, and a null becomes an empty string, so the equals
                            // checks below never see null.
                            String channel = StringUtils.nullToEmpty(AppInfoUtil.getMetaDataString(activity.context,
                                    "UMENG_CHANNEL"));
                            // Only the baidu, 91zs and anzhuo channels take the Baidu SDK path,
                            // with an UpdateCheckListener as callback; every other channel,
                            // including an empty one, uses checkAppUpdate.
                            if (channel.equals("baidu") || channel.equals("91zs")
                                || channel.equals("anzhuo")) {
                                //第三方更新处理（百度更新)  
                                com.baidu.autoupdatesdk.c.a(activity,new UpdateCheckListener(this,updateAppInfo));
                            } else {
                                //自动更新
                                activity.checkAppUpdate(updateAppInfo);
                            }
                            return;
                        }
                    }
                }
                // With no usable update result, the app enters home without any update prompt.
                activity.enterHome();
            } else {
                // Cart and visit-log replies never call enterHome, finish or another load step, so
                // they do not advance the startup chain.
                if (activity.commonHelper.key == CommandCode.CART_SEARCH) {//购物车数量
                    if (activity.commonHelper.status == 1 || activity.commonHelper.status == -2) {
                        Object cartObj = activity.commonHelper.result;
                        if(cartObj!=null){
                            CartEntity entity = (CartEntity) cartObj;
                            // A null or empty cart list leaves ShopDataStore's cart products
                            // unchanged instead of clearing them.
                            if(entity.getCartList()!=null && entity.getCartList().size()>0){
                                ShopDataStore.getInstance().setCartProducts(entity.getCartList());
                            }
                        }
                    }
                }
                 if(activity.commonHelper.key == CommandCode.VISIT_LOG){//访问记录信息
                    // Unlike the other keys, only status 1 counts here; the visits held in
                    // pageVisits are then deleted through visitLogger.
                    if (activity.commonHelper.status == 1){
                            activity.visitLogger.deleteVisits(activity.pageVisits);
                        }
                }
            }
        }
    }
}
