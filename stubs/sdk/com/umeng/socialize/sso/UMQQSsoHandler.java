// Stand-in for the sign-in service's QQ SSO handler type (see UMSsoHandler: none is made).
package com.umeng.socialize.sso;

public abstract class UMQQSsoHandler extends UMSsoHandler {

	public abstract void cleanQQCache();
}
