/*
 * Receives the outcome of a social-platform authorization for the third-party login screen. On
 * success it copies the uid and both tokens from the bundle onto the activity. If the uid is
 * non-empty, it then fetches the platform's user profile. An empty uid, an error or a cancel
 * closes the screen, and an error also deletes the platform authorization and shows its code and
 * message first.
 */
package com.h5.diet.activity.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.h5.diet.util.LogUtil;
import com.h5.diet.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class ShareAuthListener implements SocializeListeners.UMAuthListener {
	final OtherLoginActivity activity;
	ShareAuthListener(OtherLoginActivity act) {
		activity = act;
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {
	}

	@Override
	public void onError(SocializeException e, SHARE_MEDIA platform) {
		activity.deleteAuth(platform);
		ToastUtil.show(activity.activityContext,
				"失败：" + e.getErrorCode() + "," + e.getMessage());
		activity.finish();
	}

	@Override
	public void onComplete(Bundle value, SHARE_MEDIA platform) {
		if (platform.equals(SHARE_MEDIA.WEIXIN)) {
			// weixinLogin is reset before the uid check, so it is cleared even when authorization
			// yields no uid.
			activity.weixinLogin = false;
		}
		activity.openId = value.getString("uid");
		activity.accessToken = value.getString("access_token");
		activity.refreshToken = value.getString("refresh_token");
		if (!TextUtils.isEmpty(activity.openId)) {
			LogUtil.debug("uid" + activity.openId);
			activity.fetchPlatformInfo(platform);
		} else {
			ToastUtil.show(activity.activityContext, "授权失败...");
			activity.finish();
		}
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		activity.finish();
	}
}
