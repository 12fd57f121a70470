/*
 * Routes HTTP replies for third-party login through a chain of steps, each picked by the command
 * code stored on the activity. A platform check either logs in at once or opens a dialog to
 * collect profile data. The login reply saves the user and asks for details. The details reply
 * opens the main tab screen and requests home data, and the home reply stores it and broadcasts a
 * login-state refresh. WeChat token data and avatar uploads are handled alongside. Failures show a
 * toast and return before the base handler's succeed, which otherwise runs after every key check.
 */
package com.h5.diet.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.NavHomeInfo;
import com.h5.diet.model.info.ErrorEntity;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.model.info.UserUploadVo;
import com.h5.diet.model.info.WeiXinUserInfo;
import com.h5.diet.util.EventManager;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;
import com.h5.diet.view.popwindow.homedialog.AddUserInfoDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Activity's handler
 */
class OtherLoginHandler extends HttpHandler {
	
	final OtherLoginActivity activity;
	OtherLoginHandler(OtherLoginActivity act,Context context) {
		super(context);
		activity = act;
	}
	@Override
	protected void succeed(Object object) {
		activity.command = (CommandResult) object;
		if (activity.command != null) {
			if (activity.command.key == CommandCode.USER_OTHER_CHECK) {
				// Status 1 and -2 both count as success. A non-null result is cast to an error
				// entity whose code picks the branch.
				if( activity.command.status == 1 || activity.command.status== -2 ){
					Object o1 = activity.command.result;
					if(o1!=null){
						ErrorEntity e1 = (ErrorEntity)o1;
						if(e1!=null){
							// Only the code "01014" leads straight to a platform login; any other
							// code opens the profile dialog in third-party mode instead.
							if(e1.getError_code().equals("01014")){	
								// 通知服务器，自动登录
								activity.contentText.setText("登录成功，正在跳转...");
								// The last argument is false here, while the profile dialog's
								// submit path calls the same method with true.
								activity.loginWithPlatformMap(activity.shareMedia, activity.userInfoMap, false);
							}else{
								// 诱导用户输入，提示用户信息
								activity.addUserInfoDialog = new AddUserInfoDialog(activity, false);
								activity.addUserInfoDialog.setOtherLogin(true);
								activity.addUserInfoDialog.show();
							}
						}
					}
				}else{
					String msg = "";
					if(activity.command.result instanceof String ){
						msg = StringUtils.nullToEmpty((String)activity.command.result);
					}
					ToastUtil.show(activity.activityContext, "验证失败："+msg);
					return;
				}
			}
			if (activity.command.key == CommandCode.OTHER_LOGIN) {
				if( activity.command.status == 1 || activity.command.status== -2 ){
					Object o1 = activity.command.result;
					if(o1!=null){
						UserLoginVo vo = (UserLoginVo) o1;
						// An empty response content marks success. The login and session data are
						// then kept, and the stored account and password are blanked, as the
						// logout listener also does.
						if(StringUtils.isEmpty(vo.getResponseContent())){
							activity.app.setUserLogin(vo);
							AppPrefs.saveUser(activity.activityContext, vo.getUid(), vo.getRole(), vo.getKey());
							AppPrefs.saveAccount(activity.activityContext, "");
							AppPrefs.savePassword(activity.activityContext, "");
							// The details reply comes back under the USER_INFO key, handled below.
							activity.requestUserDetail();
						}else{
							ToastUtil.show(activity.activityContext, "用户信息保存失败："+vo.getResponseContent());
							return;
						}
					}
				}else{
					String msg = "";
					if(activity.command.result instanceof String ){
						msg = StringUtils.nullToEmpty((String)activity.command.result);
					}
					ToastUtil.show(activity.activityContext, "用户信息保存失败："+msg);
					return;
				}	
			}
			if (activity.command.key == CommandCode.USER_INFO) {
				if(activity.command.status == 1){
					Object o1 = activity.command.result;
					if(o1 == null){
						if(activity.command.result instanceof String ){
							String msg = StringUtils.nullToEmpty((String)activity.command.result);
							ToastUtil.show(activity.activityContext, "获取用户信息失败："+msg);
						}
						return;
					}else{
						UserDetailInfoVo vo = (UserDetailInfoVo) o1;
						if(vo!=null){
							activity.app.setUserDetail(vo);
							Bundle b = new Bundle();
							// The activity's tab index goes in as a string extra, so 2 becomes
							// "2". The launch uses CLEAR_TOP.
							b.putString("index", activity.index+"");
							activity.startActvity(
									activity.activityContext,
									NavBottomActivity.class, b, Intent.FLAG_ACTIVITY_CLEAR_TOP);
							activity.finish();
							// requestHomePage is called after finish, and an open profile dialog
							// is dismissed last.
							activity.requestHomePage();
							if(activity.addUserInfoDialog != null && activity.addUserInfoDialog.isShowing()){
								activity.addUserInfoDialog.dismiss();	
							}
						}
					}
				}else{
					if(activity.command.result instanceof String ){
						String str = (String) activity.command.result;
						String msg = StringUtils.nullToEmpty(str);
						ToastUtil.show(activity.activityContext, "获取用户信息失败："+msg);
					}
					return;
				}
			}
			
			if (activity.command.key == CommandCode.NAV_HOME) {// 首页全局请求接口
				if (activity.command.status == 1
						|| activity.command.status== -2) {
					Object obj = activity.command.result;
					if (obj != null) {
						NavHomeInfo navHomeInfo = (NavHomeInfo) obj;
						if (navHomeInfo != null) {
							if (activity.app != null) {
								activity.app.setNavHomeInfo(navHomeInfo);
							}
						}
					}
					// The refresh is broadcast with a null intent whenever the home reply
					// succeeds, even when no home data came back.
					EventManager manager = new EventManager(activity.activityContext);
					Intent reflushIntent = null;
					manager.send("refresh_login_state",reflushIntent);
				}
			}
			
			if (activity.command.key == CommandCode.WEIXIN_DATA) {
				// A non-empty errcode triggers a token refresh. Otherwise new tokens are kept only
				// when both are present. A non-empty nickname logs in at once, while a missing one
				// asks for user info first.
				if (activity.command.status == 1) {
					Object obj = activity.command.result;
					if(obj!=null){
						WeiXinUserInfo info = (WeiXinUserInfo)obj;
						if(StringUtils.isNotEmpty(info.getErrcode())){
							activity.refreshWeiXinToken();
						}else{
							if(StringUtils.isNotEmpty(info.getAccessToken()) && StringUtils.isNotEmpty(info.getRefreshToken())){
								activity.accessToken = info.getAccessToken();
								activity.refreshToken = info.getRefreshToken();
							}
							// 有用户信息、下面直接登录
							if(StringUtils.isNotEmpty(info.getNickname())){
								activity.loginWithWeixinInfo(SHARE_MEDIA.WEIXIN, info);
							}else{
								activity.requestWeiXinUserInfo();	
							}
							
						}
					}else{//请求失败、请重试
						activity.finish();
						ToastUtil.show(activity.activityContext, "获取用户信息失败!");
					}
				}else{//请求失败、请重试
					activity.finish();
					ToastUtil.show(activity.activityContext, "获取用户信息失败!");
				}
			}
			
			if (activity.command.key == CommandCode.UPLOAD_USER_HEAD) {
				// On failure the result, when present, is cast to String. A null or empty message
				// gets the plain failure toast.
				if (activity.command.status != 1 && activity.command.status != -2) {
					if(activity.command.result==null){
						ToastUtil.showText(EnjoyApplication.getInstance().getApplicationContext(), "头像上传失败!");
					}else{
						String msg = (String)activity.command.result;
						if(StringUtils.isNotEmpty(msg) ){
							ToastUtil.showText(EnjoyApplication.getInstance().getApplicationContext(), "头像上传失败:"+msg);
						}else{
							ToastUtil.showText(EnjoyApplication.getInstance().getApplicationContext(), "头像上传失败!");
						}
					}	
				}else{
					Object obj = activity.command.result;
					if (obj != null) {
						UserUploadVo info = (UserUploadVo) obj;
						String currentPhoto = info.getUrl();
						if(!TextUtils.isEmpty(currentPhoto)){
							// A non-empty uploaded URL is stored through setSessionKey. Success
							// then broadcasts the dialog avatar refresh with a null intent.
							activity.app.setSessionKey(info.getUrl());
						}
					}
					activity.mEventManager.send("regist_dialog_head_refresh", (Intent)null);
					ToastUtil.showText(EnjoyApplication.getInstance().getApplicationContext(), "头像上传成功！");
				}
			}
			// Runs unless an earlier branch returned.
			super.succeed(object);
		}
	}
}
