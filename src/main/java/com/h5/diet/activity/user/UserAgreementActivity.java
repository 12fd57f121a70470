/*
 * Sets the title and return button, then hands the web view and its address to loadWebView.
 */
package com.h5.diet.activity.user;

import android.os.Bundle;
import android.webkit.WebView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.common.Prefs;

/** 用户协议：在页面内打开服务器上的协议网页 */
public class UserAgreementActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_agreement);
		setTitleName("用户协议");
		showReturnButton(true);
		// The address is Prefs.url with agreement.html appended directly, so Prefs.url has to end
		// with a path separator.
		loadWebView((WebView) findViewById(R.id.user_agreement_web), Prefs.url + "agreement.html");
	}
}
