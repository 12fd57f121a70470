/*
 * Receives platform profile data for third-party login. Status 200, a non-null map, and a
 * non-empty uid and access_token are all required. With these, it stores the platform and the map
 * on the activity and starts the server check whose reply OtherLoginHandler handles. Any other
 * outcome shows a failure toast and closes the screen.
 */
package com.h5.diet.activity.login;

import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class ShareDataListener implements SocializeListeners.UMDataListener {
	final OtherLoginActivity activity;
	private final SHARE_MEDIA media;
	ShareDataListener(OtherLoginActivity act,SHARE_MEDIA platform) {
		activity = act;
		media = platform;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onComplete(int status, Map<String, Object> info) {

		if (status == 200 && info != null) {

			String uid = StringUtils.valueOf(info.get("uid"));
			String access_token = StringUtils.valueOf(info.get("access_token"));
			if (StringUtils.isEmpty(uid) || StringUtils.isEmpty(access_token)) {
				ToastUtil.showText(activity.activityContext, "登录失败！status:" + status);
				activity.finish();
			} else {
				
				// The server check is sent the activity's accessToken field, set from the
				// authorization bundle, rather than the map's token. Concatenating with "" turns a
				// null field into the text "null".
				activity.shareMedia = media;
				activity.userInfoMap =info;
				//第三方验证（用户登录   或   用户注册）
				activity.checkOtherLogin(activity.accessToken+"", String.valueOf(info.get("uid")));
				
				// only the keys are logged, the values hold the access token
				LogUtil.debugTag(OtherLoginActivity.TAG, "info:" + info.keySet());
			}
		} else {

			ToastUtil.showText(activity.activityContext, "登录失败！");
			activity.finish();
		}
	}

	@Override
	public void onStart() {

	}

}
