// Stand-in for the sign-in service's token store: the authorizations UMSocialService.doOauthVerify
// made and deleteOauth has not removed, kept in shared preferences.
package com.umeng.socialize.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class OauthHelper {

	public static SharedPreferences store(Context context) {
		return context.getSharedPreferences("socialize_oauth", Context.MODE_PRIVATE);
	}

	/** The stand-in's tokens do not expire, so a stored one counts. */
	public static boolean isAuthenticatedAndTokenNotExpired(Context context, SHARE_MEDIA platform) {
		return store(context).contains(platform + "_uid");
	}
}
