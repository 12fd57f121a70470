// Stand-in for the sign-in service's SSO handler type. The stand-in signs in without SSO screens and
// makes none (SocializeConfig.getSsoHandler answers null).
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

	public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
