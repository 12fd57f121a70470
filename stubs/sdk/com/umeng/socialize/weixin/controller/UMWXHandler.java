// Stand-in for the sign-in service's WeChat handler: tells whether the WeChat client is installed.
package com.umeng.socialize.weixin.controller;

import android.content.Context;
import android.content.pm.PackageManager;

public class UMWXHandler {

	private final Context context;

	public UMWXHandler(Context context, String appId, String appSecret) {
		this.context = context;
	}

	public boolean isClientInstalled() {
		try {
			context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
