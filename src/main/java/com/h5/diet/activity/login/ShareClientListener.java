/*
 * Callback for a social-client operation bound to one platform given at construction. When the
 * operation completes for QQ, it fetches the SSO handler for id 5658 from the activity's
 * controller config and clears its QQ cache. WeChat and other platforms do nothing.
 */
package com.h5.diet.activity.login;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMQQSsoHandler;

class ShareClientListener implements SocializeListeners.SocializeClientListener {
	final OtherLoginActivity activity;
	private final SHARE_MEDIA media;
	ShareClientListener(OtherLoginActivity act,SHARE_MEDIA platform) {
		activity = act;
		media = platform;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onComplete(int statusCode, SocializeEntity entity) {
		if (media.equals(SHARE_MEDIA.QQ)) {
			UMQQSsoHandler ssoHandler = (UMQQSsoHandler) activity.mController
					.getConfig().getSsoHandler(5658);
			// The lookup may return null, so the cache is cleared only when a handler exists.
			if (ssoHandler != null) {
				ssoHandler.cleanQQCache();
			}
		} else if (media.equals(SHARE_MEDIA.WEIXIN)) {
		}
	}
}
