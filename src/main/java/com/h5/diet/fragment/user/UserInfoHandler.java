/*
 * Reply handler for MyAndFamilyMainFragment that keeps each reply in the fragment's command field
 * and branches on its key. Login, binding and modification all call getUserDetailInfoRequest, and
 * the user-info reply then uses the flags isNeedRefresh, isLoadUserDetial, isLoadHead and
 * isReloadWeight to choose between fetching home info, fetching details again or redrawing. Login,
 * update, modification, binding and user-info failures return before the superclass sees the
 * reply, while cart, home-info and head-upload failures fall through to it.
 */
package com.h5.diet.fragment.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.dao.PersonDao;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.CartEntity;
import com.h5.diet.model.entity.NavHomeInfo;
import com.h5.diet.model.info.UpdateAppInfo;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.ShopDataStore;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;

class UserInfoHandler extends HttpHandler {
    final MyAndFamilyMainFragment fragment;


    UserInfoHandler(MyAndFamilyMainFragment mainFragment, Context context) {
        super(context);
        fragment = mainFragment;
    }

    @Override
    protected void succeed(Object data) {
        fragment.command = (CommandResult) data;
        if (fragment.command == null) return;
        UserDetailInfoVo userDetailInfoVo;
        if (fragment.command.key == CommandCode.CART_SEARCH) {
            // 1 或 -2 表示成功
            if (fragment.command.status == 1
                    || fragment.command.status == -2) {
                Object result = fragment.command.result;
                if (result != null) {
                    CartEntity cartEntity = (CartEntity) result;
                    // The shared cart is replaced only when the list is non-empty; an empty or
                    // missing list keeps what ShopDataStore already holds.
                    if (cartEntity.getCartList() != null && cartEntity.getCartList().size() > 0) {
                        ShopDataStore.getInstance().setCartProducts(cartEntity.getCartList());
                    }
                }
            }
        }

        if (fragment.command.key == CommandCode.USER_LOGIN) {// 登录
            if (fragment.command.status != 1
                    && fragment.command.status != -2) {
                // A failed login's result is read as a message string and formatted before it
                // follows the failure prefix.
                String errorMsg = StringUtils.formatMessage((String) fragment.command.result);
                ToastUtil.show(fragment.context, (CharSequence) ("登录失败：" + errorMsg));
                return;
            }

            Object result = fragment.command.result;

            if (result != null && result instanceof UserLoginVo) {
                UserLoginVo userLoginVo = (UserLoginVo) result;
                // A success status can still carry a UserLoginVo without an account; its response
                // content is then shown and nothing is saved.
                if (TextUtils.isEmpty(userLoginVo.getAccount())) {
                    ToastUtil.show(fragment.context, (CharSequence) userLoginVo.getResponseContent());
                } else {
                    fragment.mApplication.setUserLogin(userLoginVo);
                    // The saved account and password come from the fragment's userAcct and userPwd
                    // fields, not from the reply.
                    AppPrefs.saveAccount(fragment.mApplication, fragment.userAcct);
                    AppPrefs.savePassword(fragment.mApplication, fragment.userPwd);
                    AppPrefs.setLoggedIn(fragment.mApplication);
                    // Setting isNeedRefresh before requesting details makes the coming USER_INFO
                    // reply go on to getNewPublicInfo.
                    fragment.isNeedRefresh = true;
                    // 获取用户详细信息
                    fragment.getUserDetailInfoRequest();
                }
            }
        }

        if (fragment.command.key == CommandCode.UPDATE_APP) {// 获取最新版本信息
            if (fragment.command.status != 1
                    && fragment.command.status != -2) {
                return;
            }
            UpdateAppInfo updateAppInfo;
            Object result = fragment.command.result;
            if (result == null) {
                // A success status with no result is reported as a parse failure and skips the
                // superclass.
                ToastUtil.showToast(fragment.context, "解析失败");
                return;
            }
            updateAppInfo = (UpdateAppInfo) result;
            if (updateAppInfo != null) {
                fragment.dealUpdateApp(updateAppInfo);
            }
        }
        if (fragment.command.key == CommandCode.MODIFY_USER_INFO) {
            if (fragment.command.status != 1
                    && fragment.command.status != -2) {
                return;
            }
            // After a modification, the graph refresh event is sent and details are reloaded with
            // isNeedRefresh set, so home info is fetched next as well.
            fragment.mEventManager.sendEvent("graph_refresh", null);
            fragment.isNeedRefresh = true;
            fragment.getUserDetailInfoRequest();

        }

        if (fragment.command.key == CommandCode.BIND_USER_INFO) {
            if (fragment.command.status != 1
                    && fragment.command.status != -2) {
                return;
            }
            Object result = fragment.command.result;
            // A null result skips the login update and the detail reload but still reaches the
            // superclass.
            if (result != null) {
                UserLoginVo userLoginVo = (UserLoginVo) result;
                if (userLoginVo != null) {
                    fragment.mApplication.setUserLogin(userLoginVo);
                }
                fragment.isNeedRefresh = true;
                // 获取用户详细信息
                fragment.getUserDetailInfoRequest();
            }
        }

        if (fragment.command.key == CommandCode.USER_INFO) {
            // Only status 1 counts as success here, so -2 is treated as failure; a toast appears
            // only when the result is a String.
            if (fragment.command.status != 1) {
                if (fragment.command.result instanceof String) {
                    String errorMsg = StringUtils.formatMessage((String) fragment.command.result);
                    ToastUtil.show(fragment.context,
                            (CharSequence) ("获取用户信息失败：" + errorMsg));
                }
                return;
            } else {
                Object result = fragment.command.result;
                if (result == null) {
                    if (fragment.command.result instanceof String) {
                        String errorMsg = StringUtils.formatMessage((String) fragment.command.result);
                        ToastUtil.show(fragment.context,
                                (CharSequence) ("获取用户信息失败：" + errorMsg));
                    }
                    return;
                }
            }
            userDetailInfoVo = (UserDetailInfoVo) fragment.command.result;
            if (userDetailInfoVo != null) {
                fragment.mApplication.setUserDetail(userDetailInfoVo);
                fragment.bir = userDetailInfoVo.getBirthday();
                // The flags are checked in priority order and only the first one set acts.
                // Example: isNeedRefresh set after login leads to getNewPublicInfo, whose NAV_HOME
                // reply clears isNeedRefresh and isReloadWeight and calls setData.
                if (fragment.isNeedRefresh) {
                    fragment.getNewPublicInfo();
                    return;
                } else if (fragment.isLoadUserDetial) {
                    // 获取个人信息
                    fragment.getUserDetailInfoRequest();
                    // Cleared after the extra detail request is sent, so that request's reply does
                    // not repeat this branch.
                    fragment.isLoadUserDetial = false;
                    return;
                } else if (fragment.isLoadHead) {
                    fragment.setData();
                    fragment.isLoadHead = false;
                } else if (fragment.isReloadWeight) {
                    // 重新加载体重
                    fragment.mApplication.setUserDetail(userDetailInfoVo);
                    // The detail is also kept in userDetial, the weight ruler popup is closed and
                    // home info reloaded; isReloadWeight stays set until the NAV_HOME reply clears
                    // it.
                    fragment.userDetial = userDetailInfoVo;
                    fragment.rulerweightPop.dismiss();
                    fragment.getNewPublicInfo();
                } else {
                    fragment.setData();
                }
            }
        }

        if (fragment.command.key == CommandCode.NAV_HOME) {// 获取公共信息
            if (fragment.command.status == 1
                    || fragment.command.status == -2) {
                Object result = fragment.command.result;
                if (result != null) {
                    fragment.homeInfo = (NavHomeInfo) result;
                    if (fragment.homeInfo != null) {
                        // Only the application is null-checked; the flags are reset and setData
                        // runs either way.
                        if (fragment.mApplication != null) {
                            fragment.mApplication.setNavHomeInfo(fragment.homeInfo);
                        }
                        fragment.isReloadWeight = false;
                        fragment.isNeedRefresh = false;
                        fragment.setData();
                    }
                }
            }
        }

        // Logout has no status check: any LOGOUT reply clears fragment data, stored persons and
        // the shared product list and returns to NavBottomActivity.
        if (fragment.command.key == CommandCode.LOGOUT) {
            fragment.clearData();
            Intent intent = new Intent();
            intent.setClass(fragment.context, NavBottomActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.startActivity(intent);
            fragment.finish();
            PersonDao mPersonDao = new PersonDao(fragment.context);
            mPersonDao.deleteAllPersons();
            fragment.mDefineDialog.dismiss();
            ShopDataStore.getInstance().getProducts().clear();
        }

        if (fragment.command.key == CommandCode.UPDATE_HEAD) {// 头像上传
            // Head-upload failures are shown through the application context, with the result text
            // added when it is a non-empty string; a failure still reaches the superclass.
            if (fragment.command.status != 1
                    && fragment.command.status != -2) {
                // 没有数据
                if (fragment.command.result == null) {
                    ToastUtil.showToast(EnjoyApplication.getInstance().getApplicationContext(),
                            "头像上传失败!");
                } else {
                    // 失败提示
                    String path = (String) fragment.command.result;
                    if (StringUtils.isNotEmpty(path)) {
                        ToastUtil.showToast(EnjoyApplication.getInstance().getApplicationContext(),
                                (CharSequence) ("头像上传失败:" + path));
                    } else {
                        ToastUtil.showToast(EnjoyApplication.getInstance().getApplicationContext(),
                                "头像上传失败!");
                    }
                }
            } else {
                // 上传成功
                Object obj = fragment.command.result;
                // Success sends the head-image refresh event with no payload, then shows a success
                // toast.
                fragment.mEventManager.sendEvent("user_headimage_refresh", null);// 头像刷新
                ToastUtil.showToast(EnjoyApplication.getInstance().getApplicationContext(),
                        "头像上传成功！");
            }
        }

        super.succeed(data);
    }
}
