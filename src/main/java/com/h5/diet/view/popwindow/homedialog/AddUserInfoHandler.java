/*
 * Handles each HTTP reply for AddUserInfoDialog by storing the CommandResult in the dialog's
 * command field and moving a chain of requests forward. A successful USER_REGISTER reply stores
 * the login, saves the phone number and password, and asks for user details. A USER_INFO reply
 * stores those details and asks for public info. A NAV_HOME reply stores the home navigation data,
 * closes the dialog and broadcasts refresh events. Status 1 and -2 both count as success for
 * USER_INFO and NAV_HOME, and the three key checks are separate ifs, so a reply enters every block
 * whose key matches.
 */
package com.h5.diet.view.popwindow.homedialog;

import android.app.Activity;
import android.content.Context;

import com.h5.diet.activity.bracelet.BraceletMainActivity;
import com.h5.diet.activity.encyclopedias.AnswersActivity;
import com.h5.diet.application.EnjoyApplication;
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

// 获取个人信息回调
class AddUserInfoHandler extends HttpHandler {

    /**
     * Dialog whose fields this handler reads and writes; every follow-up request and the dismiss
     * go through it.
     */
    final AddUserInfoDialog dialog;

    AddUserInfoHandler(AddUserInfoDialog registSetInfoDialog, Context context) {
        super(context);
        dialog = registSetInfoDialog;
    }

    @Override
    protected void succeed(Object result) {

        // Written before any check, so dialog.command always holds the latest reply, even one that
        // matches none of the keys below.
        dialog.command = (CommandResult) result;
        if (dialog.command != null) {
            // With a non-null result the chain goes on to getNewPublicInfo. With a null result the
            // flow ends here: the dialog closes and the same refresh events as the NAV_HOME branch
            // are sent.
            if (dialog.command.key == CommandCode.USER_INFO && (dialog.command.status == 1 || dialog.command.status == -2)) {
                Object userInfo = dialog.command.result;
                if (userInfo != null) {
                    UserDetailInfoVo data = (UserDetailInfoVo) userInfo;
                    if (data == null) {
                        return;
                    }
                    dialog.application.setUserDetail(data);
                    dialog.getNewPublicInfo();
                } else {
                    dialog.dismiss();
                    Activity Mactivity = null;
                    try {
                        // A context that is not an Activity throws here; the exception is
                        // swallowed, Mactivity stays null and none of the instanceof branches
                        // match, so only the common events are sent.
                        Mactivity = (Activity) dialog.mContext;
                    } catch (Exception e) {
                    }

                    // Only the hosting screen gets its own event: home_page_refresh for
                    // NavBCPActivity, answer_login_refresh for AnswersActivity.
                    if (Mactivity instanceof NavBCPActivity) {
                        EventManager manager = new EventManager(dialog.getContext());
                        manager.send("home_page_refresh", null);
                    } else if (Mactivity instanceof AnswersActivity) {
                        EventManager manager = new EventManager(dialog.getContext());
                        manager.send("answer_login_refresh", null);
                    } else if (Mactivity instanceof BraceletMainActivity) {
                    }
                    // 发送曲线更新
                    EventManager manager1 = new EventManager(dialog.getContext());
                    // The events from here on go out for every host, in this order: graph_refresh,
                    // get_basic_data, MealPlan_refresh, lottery_fragment_refresh, then
                    // refresh_login_state.
                    manager1.send("graph_refresh", null);
                    // 发送基础数据更新
                    EventManager manager2 = new EventManager(dialog.getContext());
                    manager2.send("get_basic_data", null);
                    //发送饮食计划更新
                    EventManager manager3 = new EventManager(dialog.getContext());
                    manager3.send("MealPlan_refresh", null);
                    //发送乐抽奖更新
                    EventManager manager5 = new EventManager(dialog.getContext());
                    manager5.send("lottery_fragment_refresh", null);
                    // This EventManager is built on dialog.mContext, not on the dialog's own
                    // context like the ones above.
                    EventManager manager4 = new EventManager(dialog.mContext);
                    manager4.send("refresh_login_state", null);
                }
            }
            // Same success rule as USER_INFO; a null result leaves the dialog open and sends
            // nothing.
            if (dialog.command.key == CommandCode.NAV_HOME && (dialog.command.status == 1 || dialog.command.status == -2)) {
                Object navInfo = dialog.command.result;
                if (navInfo != null) {
                    NavHomeInfo data = (NavHomeInfo) navInfo;
                    if (data != null) {
                        if (EnjoyApplication.getInstance() != null) {
                            // Stored only when the application instance exists; the dismiss and
                            // the events below run either way.
                            EnjoyApplication.getInstance().setNavHomeInfo(data);
                        }
                        dialog.dismiss();
                        Activity Mactivity = null;
                        try {
                            Mactivity = (Activity) dialog.mContext;
                        } catch (Exception e) {
                        }

                        if (Mactivity instanceof NavBCPActivity) {
                            EventManager manager = new EventManager(dialog.getContext());
                            manager.send("home_page_refresh", null);
                        } else if (Mactivity instanceof AnswersActivity) {
                            EventManager manager = new EventManager(dialog.getContext());
                            manager.send("answer_login_refresh", null);
                        } else if (Mactivity instanceof BraceletMainActivity) {
                        }
                        // 发送曲线更新
                        EventManager manager1 = new EventManager(dialog.getContext());
                        manager1.send("graph_refresh", null);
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
            // Only status 1 counts as success here; any other status shows the server text when
            // the result is a String and otherwise does nothing.
            if (dialog.command.key == CommandCode.USER_REGISTER) {
                if (dialog.command.status == 1) {
                    Object userLoginInfo = dialog.command.result;
                    if (userLoginInfo != null) {
                        UserLoginVo loginVo = (UserLoginVo) userLoginInfo;
                        // A non-empty responseContent on a status-1 reply is treated as a refusal:
                        // its text is shown and nothing is saved.
                        if (StringUtils.isNotEmpty(loginVo.getResponseContent())) {
                            ToastUtil.show(dialog.mContext, "注册失败：" + loginVo.getResponseContent());
                        } else {
                            // On success the login is stored, the dialog's phone number and
                            // password are saved and marked logged in, and then user details are
                            // requested, whose reply is handled by the USER_INFO block.
                            dialog.application.setUserLogin(loginVo);
                            AppPrefs.saveAccount(dialog.mContext, dialog.phoneNumber);
                            AppPrefs.savePassword(dialog.mContext, dialog.passWord);
                            AppPrefs.markLoggedIn(dialog.mContext);
                            dialog.getUserDetailInfoRequest();
                        }
                    }
                } else if (dialog.command.result instanceof String) {
                    // Shown without the "注册失败：" prefix used for a refused status-1 reply.
                    String content = StringUtils.toSafeString(dialog.command.result);
                    ToastUtil.show(dialog.mContext, content);
                }

            }
        }
    }
}
