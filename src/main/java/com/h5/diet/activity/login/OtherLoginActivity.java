/*
 * Runs third-party sign-in through QQ, Sina Weibo or WeChat, chosen by the integer "platform"
 * extra (1 for QQ, 3 for Sina, 2 for WeChat). onCreate starts authorization through the Umeng
 * social controller, and fetchPlatformInfo then loads the user's profile: an HTTP request built
 * from accessToken and openId for WeChat, the SDK's getPlatformInfo for the others. The profile is
 * posted as login parameters through RequestCommand. The single httpHandler receives the response
 * to every request made here, including user detail, bind check, home page and avatar upload.
 * onActivityResult also forwards SSO results to the SDK and runs a camera or gallery, crop, then
 * upload sequence for the avatar.
 */
package com.h5.diet.activity.login;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.common.Prefs;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.util.AppInfoUtil;
import com.h5.diet.util.ImageCropper;
import com.h5.diet.util.ImageFileUtils;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.model.info.WeiXinUserInfo;
import com.h5.diet.view.popwindow.homedialog.AddUserInfoDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.OauthHelper;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OtherLoginActivity extends BaseActivity {

	/**
	 * Set to this activity in initViews, so it is only usable after initViews has run; it is used
	 * for toasts, SDK calls and requests.
	 */
	Context activityContext;
	private Bundle extras;
	
	// =======================================================================
	// 变量
	// =======================================================================
	EnjoyApplication app;
	
	TextView contentText;
	private EditText contentEdit;
	int index;
	/**
	 * Read by requestWeiXinUserInfo and sent as "open_id". The login methods overwrite it only
	 * when the profile carries a non-empty id; otherwise the earlier value is kept.
	 */
	String openId;
	// 登录凭证
	String accessToken;
	String refreshToken;
	private UMWXHandler weixinHandler;
	SHARE_MEDIA shareMedia;
	Map<String, Object> userInfoMap;
	
	AddUserInfoDialog addUserInfoDialog;
	
	// 出生日期
	String birthday = "";
	// 身高
	String height = "";
	// 体重
	String weight;
	// 家乡
	String homeCity;
	// 所在地
	String liveCity;
	
	String avatarPath;

	// 性别
	int sex;
	
	private SHARE_MEDIA loginMedia;
	
	/**
	 * -1 means no platform was given. In that case none of the onCreate branches match and no
	 * authorization starts. The value is also sent as "type" in every login post.
	 */
	private int platform = -1;
	/**
	 * Set only while WeChat authorization is running; ShareAuthListener clears it.
	 */
	boolean weixinLogin = false;
	/**
	 * Shared by every request in this activity. Each caller sets its show flag just before
	 * sending, because the handler keeps the last value.
	 */
	HttpHandler httpHandler = new OtherLoginHandler(this,this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_others_login);

		initViews();
		// "index" arrives as a string extra and "platform" as an int extra, which matches how
		// UserLoginActivity builds the bundle.
		if (getIntent() != null) {
			index = StringUtils.parseInt(getIntent().getStringExtra("index"));
			extras = getIntent().getExtras();
			if (extras != null) {
				platform = StringUtils.toInt(extras.getInt("platform"));
			}
		}
		
		if (platform == 1) {
			platform = 1;
			startOauth(SHARE_MEDIA.QQ);
			loginMedia = SHARE_MEDIA.QQ;
		} else if (platform == 3) {
			platform = 3;
			startOauth(SHARE_MEDIA.SINA);
			loginMedia = SHARE_MEDIA.SINA;
		} else if (platform == 2) {
			// 微信授权之前，需要判断是否安装微信客户端
			if (weixinHandler != null && weixinHandler.isClientInstalled()) {
				platform = 2;
				weixinLogin = true;
				startOauth(SHARE_MEDIA.WEIXIN);
				loginMedia = SHARE_MEDIA.WEIXIN;
			} else {
				ToastUtil.show(activityContext, "登录失败，请先安装微信！");
				finish();
			}
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	// =======================================================================
	// 初始化
	// =======================================================================
	private void initViews() {
		activityContext = this;
		app = (EnjoyApplication) getApplication();
		// QQ and WeChat SSO are configured here, before any startOauth call in onCreate can need
		// them.
		app.initQqSso(this);
		weixinHandler = app.initWxSso(this);
		setTitleName("第三方登录");
		showReturnButton(true);
		contentText = (TextView) findViewById(R.id.other_login_content_tv);
		contentEdit = (EditText) findViewById(R.id.other_login_content_et);
		
		// Named events from the event manager are routed to listeners that hold this activity, one
		// for profile submission and one for closing.
		mEventManager.addListener("other_login_submit", new UserInfoSubmitListener(this));
		mEventManager.addListener("other_login_close", new LogoutBroadcastListener(this));
	}
	
	/**
	 * Removes the platform's stored authorization. Both login methods call it first, so the token
	 * check in startOauth cannot pass on the next attempt and the user goes through verification
	 * again.
	 */
	void deleteAuth(SHARE_MEDIA share) {
		mController.deleteOauth(this, share, new ShareClientListener(this, share));
		
	}
	
//	登录并获取用户授权列表
	private void startOauth(SHARE_MEDIA shareMedia) {
		// A cached, unexpired token skips the OAuth screen and goes straight to loading the
		// profile.
		if (OauthHelper.isAuthenticatedAndTokenNotExpired(this, shareMedia)) {
			fetchPlatformInfo(shareMedia);
		} else {
			mController.doOauthVerify(this, shareMedia, new ShareAuthListener(this));
		}
	}
	
//	授权成功之后获取用户信息
	final void fetchPlatformInfo(SHARE_MEDIA shareMedia){
		// The WeChat branch does not call the SDK; it relies on accessToken and openId already
		// having been filled in.
		if (shareMedia.equals(SHARE_MEDIA.WEIXIN)) {
			requestWeiXinUserInfo();
		}else {
			mController.getPlatformInfo(activityContext,shareMedia,new ShareDataListener(this,shareMedia));
		}
	}

	
//	最终获取微信用户信息
	final void requestWeiXinUserInfo() {
		// The token and openid are appended to the query string as they are.
		String url = Prefs.SERVER_HOST + "sns/userinfo?access_token="+accessToken+"&openid="+openId;
		// Writes the request URL and refresh token into the on-screen edit field.
		contentEdit.setText("url:"+url+",refreshToken:"+refreshToken);
		RequestCommand.getInstance().requestWeiXinData(activityContext, httpHandler, url);
    }
	
	/**
	 * Uses the same handler as the profile request, so the handler receives both kinds of
	 * response.
	 */
	final void refreshWeiXinToken() {
		String url = Prefs.SERVER_HOST + "sns/oauth2/refresh_token?appid=YOUR_WEIXIN_APP_ID&grant_type=refresh_token&refresh_token="+refreshToken;
		contentEdit.setText("refreshToken--url:"+url+",refreshToken:"+refreshToken);
		RequestCommand.getInstance().requestWeiXinData(activityContext, httpHandler, url);
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 使用SSO授权必须添加如下代码
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
		if(ssoHandler != null){
		   ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		Uri uri = null;
		switch (requestCode) {
		// The path is rebuilt from "icon" plus Common.imageTime, so the camera capture must have
		// written the file under the same imageTime. Only a file that exists and is non-empty is
		// sent to cropping.
		case 1:// 打开照相机
			String fileIconName = ImageFileUtils
					.getImagePath("icon"
							+ StringUtils.asString(Common.imageTime));
			File imgFile = new File(fileIconName);
			if (imgFile.exists() && imgFile.length() > 0) {
				uri = Uri.fromFile(imgFile);
				LogUtil.debug(TAG, "onActivityResult -- 1----" + uri);
				ImageCropper.crop(this, uri);
				System.gc();
			}
			break;
		case 2://相册选择后
			if (data == null) {
				LogUtil.debug(TAG, "onActivityResult -- 2----intent- null");
				return;
			} else {
				LogUtil.debug(TAG, "onActivityResult -- 2----" + data.getData());
			}
			if (data.getData() != null) {
				try {
					// Resolves the gallery content URI to a file path through the DATA column. Any
					// exception, such as a missing column or null cursor, falls back to the raw
					// URI.
					Cursor cursor = managedQuery(Uri.parse(data.getData()
							.toString()), new String[] { MediaStore.Images.Media.DATA },
							null, null, null);
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					String img_path = cursor.getString(column_index);
					uri = Uri.fromFile(new File(img_path));
				} catch (Exception e) {
					uri = data.getData();
				}
				ImageCropper.crop(this, uri);
			}
			break;
		case 3:
			if (data != null) {
				// The crop result arrives as a bitmap in the "data" extra. It is saved under a
				// file named with the current milliseconds and recycled once saved, and the saved
				// path is then uploaded.
				Bundle extras = data.getExtras();
				if (extras != null) {
					LogUtil.debug(TAG, "上传2：extras != null");
					try {
						Bitmap bmap = extras.getParcelable("data");
						String fileName = System.currentTimeMillis() + "";
						String filePath = ImageFileUtils.saveBitmap(fileName,
								bmap);
						if (bmap != null && !bmap.isRecycled()) {
							bmap.recycle();
						}
						LogUtil.debug(TAG, "上传2:" + filePath);
						uploadHead(filePath);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					LogUtil.debug(TAG, "上传2：uri == null");
				}
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Adds uid, role and key only when a user is logged in; without one the upload is sent with no
	 * credentials.
	 */
	private void uploadHead(String filePath) {
		UserLoginVo userLoginVo = EnjoyApplication.getInstance().getUserLogin();
		
		ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();
		if (userLoginVo != null) {
			postParams.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
			postParams.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
			postParams.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
		}
		
		httpHandler.setShow(false);
		RequestCommand.getInstance().requestUploadUserHead(
				getApplicationContext(), httpHandler, filePath,postParams);
	}

//	第三方登录
	final void loginWithPlatformMap(SHARE_MEDIA share,Map<String,Object> info,boolean noProfile) {
		deleteAuth(share);
		if (StringUtils.isNotEmpty(StringUtils.asString(info.get("uid")))) {
			openId = StringUtils.asString(info.get("uid"));
		}
		ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("access_token", info.get("access_token") + ""));
		postParams.add(new BasicNameValuePair("open_id", openId));
		postParams.add(new BasicNameValuePair("type", platform + ""));
		postParams.add(new BasicNameValuePair("screen_name", info.get("screen_name") + ""));
		postParams.add(new BasicNameValuePair("gender", info.get("gender") + ""));
		if (app.isAutoSync()) {
			postParams.add(new BasicNameValuePair("gid",StringUtils.asString(Common.DEVICE_UUID)));
		}
		// When true, locally gathered fields are sent in place of the platform's image URL.
		// "avatar" and "profile_image_url" are either both avatarPath or both empty.
		if (noProfile) {
			if (!TextUtils.isEmpty(avatarPath)) {
				postParams.add(new BasicNameValuePair("avatar", avatarPath));
			}
			if (!TextUtils.isEmpty(avatarPath)) {
				postParams.add(new BasicNameValuePair("profile_image_url", avatarPath));
			}
			if (TextUtils.isEmpty(avatarPath)) {
				postParams.add(new BasicNameValuePair("profile_image_url", ""));
				postParams.add(new BasicNameValuePair("avatar", ""));
			}
			// sex+"" is never empty, so sex is always sent; the default 0 is sent as "0".
			if (!TextUtils.isEmpty(sex+"")) {
				postParams.add(new BasicNameValuePair("sex", sex+""));
			}
			if (!TextUtils.isEmpty(birthday)) {
				postParams.add(new BasicNameValuePair("birthday", birthday));
			}
			if (!TextUtils.isEmpty(height)) {
				postParams.add(new BasicNameValuePair("height", height));
			}
			// weight, homeCity and liveCity start as null. TextUtils.isEmpty treats null as empty,
			// so these fields are left out until they are set.
			if (!TextUtils.isEmpty(weight)) {
				postParams.add(new BasicNameValuePair("weight", weight));
			}
			if (!TextUtils.isEmpty(homeCity)) {
				postParams.add(new BasicNameValuePair("homecity", homeCity));
			}
			if (!TextUtils.isEmpty(liveCity)) {
				postParams.add(new BasicNameValuePair("livecity", liveCity));
			}
		}else {
			postParams.add(new BasicNameValuePair("profile_image_url", info.get("profile_image_url") + ""));
		}
		RequestCommand.getInstance().requestOtherLogin(activityContext, httpHandler, postParams);
	
	}
	
	/**
	 * Unlike the map version, the token comes from the accessToken field rather than the profile.
	 * The avatar falls back to "" when headimgurl is empty.
	 */
	void loginWithWeixinInfo(SHARE_MEDIA share,WeiXinUserInfo info) {
		deleteAuth(share);
		if (StringUtils.isNotEmpty(StringUtils.asString(info.getOpenid()))) {
			openId = StringUtils.asString(info.getOpenid());
		}
		String avatar = StringUtils.isNotEmpty(info.getHeadimgurl()) ? info.getHeadimgurl():"";
		ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("access_token", accessToken));
		postParams.add(new BasicNameValuePair("open_id", openId));
		postParams.add(new BasicNameValuePair("type", platform + ""));
		postParams.add(new BasicNameValuePair("screen_name", info.getNickname()));
		postParams.add(new BasicNameValuePair("gender", info.getSex()));
		postParams.add(new BasicNameValuePair("profile_image_url", avatar));
		if (app.isAutoSync()) {
			postParams.add(new BasicNameValuePair("gid",StringUtils.asString(Common.DEVICE_UUID)));
		}
		RequestCommand.getInstance().requestOtherLogin(activityContext, httpHandler, postParams);
	
	}
	// =======================================================================
	//  http请求
	// =======================================================================
//	获取用户详情
	final void requestUserDetail(){
		UserLoginVo userLogin = app.getUserLogin();
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		if (userLogin != null) {
			postParams.add(new BasicNameValuePair("h5_uid", userLogin.getUid()));
			postParams.add(new BasicNameValuePair("h5_role", userLogin.getRole()));
			postParams.add(new BasicNameValuePair("h5_key", userLogin.getKey()));
		}
		httpHandler.setShow(true);
		RequestCommand.getInstance().requestUserDetailInfo(activityContext, httpHandler, postParams);
	}
//	第三方登录检查是否已经绑定账号
	void checkOtherLogin(String token,String openid){
		UserLoginVo userLogin = app.getUserLogin();
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		if (userLogin != null) {
			postParams.add(new BasicNameValuePair("h5_uid", userLogin.getUid()));
			postParams.add(new BasicNameValuePair("h5_role", userLogin.getRole()));
			postParams.add(new BasicNameValuePair("h5_key", userLogin.getKey()));
		}
		postParams.add(new BasicNameValuePair("access_token", token));
		postParams.add(new BasicNameValuePair("open_id", openid));
		httpHandler.setShow(true);
		RequestCommand.getInstance().requestUserOtherCheck(activityContext, httpHandler, postParams);
	}
//	获取主页
	final void requestHomePage(){
		UserLoginVo userLogin = app.getUserLogin();
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		if (userLogin != null) {
			postParams.add(new BasicNameValuePair("h5_uid", userLogin.getUid()));
			postParams.add(new BasicNameValuePair("h5_role", userLogin.getRole()));
			postParams.add(new BasicNameValuePair("h5_key", userLogin.getKey()));
		}else {
			postParams.add(new BasicNameValuePair("gid",StringUtils.asString(Common.DEVICE_UUID)));
		}
		postParams.add(new BasicNameValuePair("androidIos", "1"));
		postParams.add(new BasicNameValuePair("channel", AppInfoUtil.getMetaDataString(activityContext, "UMENG_CHANNEL")));
		if (app.isBraceletBound()){
			postParams.add(new BasicNameValuePair("uuid", app.getBluetoothAddress()));
		}
		httpHandler.setShow(false);
		RequestCommand.getInstance().requesThreeHomePage(activityContext, httpHandler, postParams);
	}
}
