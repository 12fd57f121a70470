// Stand-in for the update SDK's download answer (obfuscated). The stand-in downloads nothing itself,
// so it never hands one over.
package com.baidu.autoupdatesdk;

public interface b {

	/** Path of an APK already downloaded. */
	String d();
}
