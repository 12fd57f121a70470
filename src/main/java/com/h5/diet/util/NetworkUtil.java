/*
 * Reads the active network to tell whether the device is online and what kind of link it uses.
 */
package com.h5.diet.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** 网络状态 */
public class NetworkUtil {

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	/** -1 无网络，0 移动网络，其余为 WIFI 等 */
	public static int getNetworkType(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null || !info.isConnected()) {
			return -1;
		}
		// Other types are shifted up by one so they never collide with 0 or -1: TYPE_WIFI, value
		// 1, returns 2.
		return info.getType() == ConnectivityManager.TYPE_MOBILE ? 0 : info.getType() + 1;
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service is treated as having no network.
		return manager == null ? null : manager.getActiveNetworkInfo();
	}
}
