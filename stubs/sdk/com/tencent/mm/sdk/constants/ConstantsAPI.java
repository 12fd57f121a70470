// Stand-in for the WeChat SDK's command types.
package com.tencent.mm.sdk.constants;

public class ConstantsAPI {

	public static final int COMMAND_PAY_BY_WX = 5;
}
