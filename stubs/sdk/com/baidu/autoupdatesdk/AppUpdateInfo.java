// Stand-in for the update SDK's update info (obfuscated): the newest version and its download URL.
package com.baidu.autoupdatesdk;

public class AppUpdateInfo {

	private final double version;
	private final String url;

	AppUpdateInfo(double version, String url) {
		this.version = version;
		this.url = url;
	}

	/** The newest version. */
	public double d() {
		return version;
	}

	/** Where its APK is downloaded from. */
	public String e() {
		return url;
	}
}
