// Stand-in for the update SDK's check callback (obfuscated).
package com.baidu.autoupdatesdk;

public interface d {

	/** Both null when the check failed. */
	void a(AppUpdateInfo info, b response);
}
