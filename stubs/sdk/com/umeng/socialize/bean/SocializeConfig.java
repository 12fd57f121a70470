// Stand-in for the sign-in service's settings. The stand-in signs in without an SSO screen, so no
// request code belongs to an SSO handler.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	public void enableSIMCheck(boolean check) {
	}

	/** The SSO handler waiting for this activity result, or null. */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
