// Stand-in for the WeChat SDK's API factory; the API is the billing stand-in WXPayStandIn.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new WXPayStandIn(context);
	}
}
