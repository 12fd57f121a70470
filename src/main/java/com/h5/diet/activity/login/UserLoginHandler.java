/*
 * Processes HTTP replies for the account login screen, keeping each result in the activity's
 * preferenceStore field and branching on its command key. A password login saves the user and
 * credentials and asks for details. A details reply requests home data. A home reply stores that
 * data, broadcasts a login-state refresh and leaves the screen with a result code chosen by how
 * the screen was opened. Cart, third-party registration and app-update replies are handled
 * separately. Status 1 and -2 mean success, and some failure paths return before the base
 * handler's succeed.
 */
package com.h5.diet.activity.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.CartEntity;
import com.h5.diet.model.entity.NavHomeInfo;
import com.h5.diet.model.info.UpdateAppInfo;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.EventManager;
import com.h5.diet.util.ShopDataStore;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;

class UserLoginHandler extends HttpHandler {
	final UserLoginActivity activity;

	UserLoginHandler(UserLoginActivity act,Context context) {
		super(context);
		activity = act;
	}

	@Override
	protected void succeed(Object object) {
		activity.preferenceStore = (CommandResult) object;
		if (activity.preferenceStore != null) {
			if (activity.preferenceStore.key == CommandCode.USER_LOGIN) {//用户登录接口
				if ((activity.preferenceStore.status)==1 || (activity.preferenceStore.status)== -2) {
					Object objct = activity.preferenceStore.result;
					if (objct != null) {
						if (objct instanceof UserLoginVo) {
							UserLoginVo info = (UserLoginVo) objct;
							// An empty account on the reply counts as a rejected login, and only
							// its response content is shown.
							if (TextUtils.isEmpty(info.getAccount())) {
								ToastUtil.show(activity.context, info.getResponseContent());
							} else {
								activity.app.setUserLogin(info);
								// The saved credentials are the activity's own account and
								// password fields, not values from the reply.
								AppPrefs.saveAccount(
										activity.getApplicationContext(),
										activity.account);
								AppPrefs.savePassword(
										activity.getApplicationContext(),
										activity.password);
								AppPrefs.markLogin(activity.getApplicationContext());
								activity.requestUserDetail();// 获取用户信息
							}
						}
					}

				} else {
					// The failure result is cast to String; a null becomes an empty suffix after
					// the failure prefix.
					String withSting =  (String)activity.preferenceStore.result;
					withSting =  StringUtils.nullToEmpty(withSting);
					ToastUtil.show(activity.context, "登录失败："+withSting);
					return;
				}

			}
			if (activity.preferenceStore.key == CommandCode.USER_INFO) {
				if ((activity.preferenceStore.status) == 1 || (activity.preferenceStore.status == -2)) {
					Object object1 = activity.preferenceStore.result;
					if (object1 != null) {
						UserDetailInfoVo info = (UserDetailInfoVo) object1;
						if (activity.app != null) {
							activity.app.setUserDetail(info);
						}
						activity.requestHomePage();// 正式请求首页数据
					} else {
						// A null details result shows a failure toast and does not request home
						// data.
						Toast.makeText(activity.context, "登录失败",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
			
			if (activity.preferenceStore.key == CommandCode.NAV_HOME) {//首页全局请求接口
				if (activity.preferenceStore.status == 1
						|| activity.preferenceStore.status== -2) {
					Object obj = activity.preferenceStore.result;
					if (obj != null) {
						NavHomeInfo navHomeInfo = (NavHomeInfo) obj;
						if (activity.app != null) {
							activity.app.setNavHomeInfo(navHomeInfo);
						}
					}
					EventManager manager = new EventManager(activity.context);
					Intent reflushIntent = null;
					manager.send("refresh_login_state",reflushIntent);
					// Exits are checked in order: a fromClass extra first, then godessLogin, then
					// rushBuyLogin, and otherwise the main tab screen. For example, with no extra,
					// godessLogin false and rushBuyLogin true, the bottom page refresh event is
					// sent and result 11111 is set.
					if (activity.getIntent().hasExtra("fromClass")) {
						activity.setResult(8792);
						activity.finish();
						return;
					} else if(activity.godessLogin){
						activity.setResult(232);
						activity.finish();
						return;
					} else if(activity.rushBuyLogin){
						activity.mEventManager.send("boottom_page_refresh",null);
						activity.setResult(11111);
						activity.finish();
					} else {
						activity.setResult(8808);
						activity.app.setNewHomeInfo(null);// 清除首页数据
						Intent intent = new Intent();
						intent.setClass(activity.context, NavBottomActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// loginIndex is sent as a string extra, and home data was cleared just
						// before.
						intent.putExtra("index", activity.loginIndex + "");
						activity.startActivity(intent);
						activity.finish();
					}
				}
			}
			
			if (activity.preferenceStore != null) {
				if (activity.preferenceStore.key == CommandCode.CART_LIST) {// 获取购物车列表
					if ((activity.preferenceStore.status == 1)
							|| (activity.preferenceStore.status == -2)) {
						Object obj = activity.preferenceStore.result;
						if(obj!=null){
							CartEntity entity = (CartEntity) obj;
							// Cart products are replaced only for a non-empty list; an empty or
							// missing list leaves the store as it is.
							if(entity.getCartList()!=null && entity.getCartList().size()>0 ){
								ShopDataStore.getInstance().setCartProducts(entity.getCartList());
							}
						}
					}
				}
			}
			
			if (activity.preferenceStore != null) {
				if (activity.preferenceStore.key == CommandCode.OTHER_LOGIN_REGISTER) {
					if ((activity.preferenceStore.status == 1)
							|| (activity.preferenceStore.status == -2)) {
						Object obj = activity.preferenceStore.result;
						if(obj!=null){
							// After a third-party registration, the returned user is stored and
							// details are requested, as after a password login.
							UserLoginVo userLoginVo = (UserLoginVo) obj;
							if(userLoginVo!=null){
								activity.app.setUserLogin(userLoginVo);
							}
							activity.requestUserDetail();//获取用户信息
						}
					}else{
						return;
					}
				}
			}
			
			if (activity.preferenceStore != null) {
				if (activity.preferenceStore.key == CommandCode.UPDATE_APP) {// app更新接口
					if ((activity.preferenceStore.status == 1)
							|| (activity.preferenceStore.status == -2)) {
						Object obj = activity.preferenceStore.result;
						// A null update result shows a parse-failure toast and returns early;
						// otherwise the info is passed to showUpdateDialog.
						if(obj==null){
							ToastUtil.showText(activity.context, "解析失败");
							return;
						}else{
							UpdateAppInfo info = (UpdateAppInfo) obj;
							if(info!=null){
								activity.showUpdateDialog(info);
							}
						}
					}else{
						return;
					}
				}
			}
			// Runs unless a branch above returned early.
			super.succeed(object);
		}
	}
}
