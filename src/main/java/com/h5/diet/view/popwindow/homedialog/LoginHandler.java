/*
 * Handles each HTTP reply for LoginDialog, keeping the latest CommandResult in the dialog's
 * command field and moving the login through a chain of requests. A USER_LOGIN or
 * USER_LOGIN_DETAIL reply stores the login and asks for user details. A USER_INFO reply stores
 * them and asks for public info. A NAV_HOME reply stores navigation data, closes the dialog and
 * broadcasts refresh events. Status 1 and -2 both count as success, and the key checks are
 * separate ifs.
 */
package com.h5.diet.view.popwindow.homedialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.h5.diet.activity.bracelet.BraceletMainActivity;
import com.h5.diet.activity.encyclopedias.AnswersActivity;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.fragment.NavBCPActivity;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.NavHomeInfo;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.EventManager;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;

// 登陆
class LoginHandler extends HttpHandler {
    /**
     * Dialog that supplies the context, the application, the typed credentials and the follow-up
     * requests.
     */
    final LoginDialog dialog;

    LoginHandler(LoginDialog loginDialog, Context context) {
        super(context);
        dialog = loginDialog;
    }

    @Override
    protected void succeed(Object result) {
        dialog.command = (CommandResult) result;
        if (dialog.command != null) {
            if (dialog.command.key == CommandCode.USER_LOGIN) {
                // Success needs an accepted status and a UserLoginVo with a non-empty account. An
                // empty account shows its responseContent instead, and any other result type is
                // ignored.
                if (dialog.command.status == 1 || dialog.command.status == -2) {
                    Object userInfo = dialog.command.result;
                    if (userInfo != null && (userInfo instanceof UserLoginVo)) {
                        UserLoginVo loginVo = (UserLoginVo) userInfo;
                        if (!TextUtils.isEmpty(loginVo.getAccount())) {
                            dialog.mApplication.setUserLogin(loginVo);
                            // Credentials are saved through the application context and come from
                            // the dialog's typed account and password, not from the reply.
                            AppPrefs.saveAccount(dialog.mContext.getApplicationContext(), dialog.userAcct);
                            AppPrefs.savePassword(dialog.mContext.getApplicationContext(), dialog.userPwd);
                            AppPrefs.markLoggedIn(dialog.mContext.getApplicationContext());
                            dialog.getUserDetailInfoRequest();
                        } else {
                            ToastUtil.show(dialog.mContext, loginVo.getResponseContent());
                        }
                    }
                } else {
                    // On any other status the result is cast to String, so a failed login reply is
                    // expected to carry its message text.
                    String content = StringUtils.toSafeString((String) dialog.command.result);
                    ToastUtil.show(dialog.mContext, "登录失败：" + content);
                    return;
                }
            }
            if (dialog.command.key == CommandCode.USER_INFO && (dialog.command.status == 1 || dialog.command.status == -2)) {
                Object userInfo = dialog.command.result;
                // A null detail result closes the dialog without storing navigation data or
                // sending any refresh event, unlike the NAV_HOME path.
                if (userInfo != null) {
                    UserDetailInfoVo data = (UserDetailInfoVo) userInfo;
                    if (data == null) {
                        return;
                    }
                    // Details are stored before the next request of the chain is started.
                    dialog.mApplication.setUserDetail(data);
                    dialog.getNewPublicInfo();
                } else {
                    dialog.dismiss();
                }
            }
            if (dialog.command.key == CommandCode.NAV_HOME && (dialog.command.status == 1 || dialog.command.status == -2)) {
                Object navInfo = dialog.command.result;
                if (navInfo != null) {
                    NavHomeInfo data = (NavHomeInfo) navInfo;
                    if (data != null) {
                        // Navigation data is stored only when the dialog has an application; the
                        // dismiss and the events below run either way.
                        if (dialog.mApplication != null) {
                            dialog.mApplication.setNavHomeInfo(data);
                        }
                        dialog.dismiss();
                        Activity Mactivity = null;
                        try {
                            // If the context is not an Activity, the cast throws, the exception is
                            // ignored and Mactivity stays null, so only the common events below
                            // are sent.
                            Mactivity = (Activity) dialog.mContext;
                        } catch (Exception e) {
                        }

                        // Host-specific refresh: home_page_refresh for NavBCPActivity,
                        // answer_login_refresh for AnswersActivity.
                        if (Mactivity instanceof NavBCPActivity) {
                            EventManager manager = new EventManager(dialog.getContext());
                            manager.send("home_page_refresh", null);
                        } else if (Mactivity instanceof AnswersActivity) {
                            EventManager manager = new EventManager(dialog.getContext());
                            manager.send("answer_login_refresh", null);
                        } else if (Mactivity instanceof BraceletMainActivity) {
                        }
                        // 发送曲线更新
                        EventManager manager = new EventManager(dialog.getContext());
                        // Sent for every host, in this order: graph_refresh, get_basic_data,
                        // MealPlan_refresh, lottery_fragment_refresh and, through dialog.mContext,
                        // refresh_login_state.
                        manager.send("graph_refresh", null);
                        // 发送基础数据更新
                        EventManager manager2 = new EventManager(dialog.getContext());
                        manager2.send("get_basic_data", null);
                        //发送饮食计划更新
                        EventManager manager3 = new EventManager(dialog.getContext());
                        manager3.send("MealPlan_refresh", null);
                        //发送乐抽奖更新
                        EventManager manager5 = new EventManager(dialog.getContext());
                        manager5.send("lottery_fragment_refresh", null);
                        EventManager manager4 = new EventManager(dialog.mContext);
                        manager4.send("refresh_login_state", null);
                    }
                }
            }
            // A login-detail reply with a non-null result replaces the stored login and restarts
            // the chain at the user-detail request; unlike USER_LOGIN it saves no credentials.
            if (dialog.command.key == CommandCode.USER_LOGIN_DETAIL && (dialog.command.status == 1 || dialog.command.status == -2)) {
                Object userLoginDetail = dialog.command.result;
                if (userLoginDetail != null) {
                    UserLoginVo data = (UserLoginVo) userLoginDetail;
                    if (data != null) {
                        dialog.mApplication.setUserLogin(data);
                    }
                    // 获取用户详细信息
                    dialog.getUserDetailInfoRequest();
                }
            }
        }
    }
}
