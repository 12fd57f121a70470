// Stand-in for the sign-in service. OAuth answers at once with a stable test identity per platform
// (uid "stub_<platform>", access token "token_<uid>"), which the backend replacement checks and logs
// in; the authorization is kept by OauthHelper until deleteOauth. Callbacks come on the main looper.
package com.umeng.socialize.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.utils.OauthHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMSocialService {

	private final SocializeConfig config = new SocializeConfig();
	private final Handler main = new Handler(Looper.getMainLooper());

	public SocializeConfig getConfig() {
		return config;
	}

	public void doOauthVerify(Context context, final SHARE_MEDIA platform,
			final SocializeListeners.UMAuthListener listener) {
		String uid = "stub_" + platform.name().toLowerCase(Locale.US);
		final Bundle value = new Bundle();
		value.putString("uid", uid);
		value.putString("openid", uid);
		value.putString("access_token", "token_" + uid);
		value.putString("refresh_token", "refresh_" + uid);
		OauthHelper.store(context).edit().putString(platform + "_uid", uid)
				.putString(platform + "_token", "token_" + uid).commit();
		main.post(new Runnable() {
			public void run() {
				listener.onStart(platform);
				listener.onComplete(value, platform);
			}
		});
	}

	/** Status 200 and the profile of the authorized identity; 401 and null without authorization. */
	public void getPlatformInfo(Context context, final SHARE_MEDIA platform,
			final SocializeListeners.UMDataListener listener) {
		SharedPreferences store = OauthHelper.store(context);
		final String uid = store.getString(platform + "_uid", null);
		final Map<String, Object> info = new HashMap<String, Object>();
		info.put("uid", uid);
		info.put("access_token", store.getString(platform + "_token", null));
		info.put("screen_name", platform + " " + uid);
		info.put("gender", "1");
		info.put("profile_image_url", "");
		main.post(new Runnable() {
			public void run() {
				listener.onStart();
				if (uid == null) {
					listener.onComplete(401, null);
				} else {
					listener.onComplete(200, info);
				}
			}
		});
	}

	public void deleteOauth(Context context, SHARE_MEDIA platform,
			final SocializeListeners.SocializeClientListener listener) {
		OauthHelper.store(context).edit().remove(platform + "_uid")
				.remove(platform + "_token").commit();
		main.post(new Runnable() {
			public void run() {
				listener.onStart();
				listener.onComplete(200, new SocializeEntity());
			}
		});
	}
}
