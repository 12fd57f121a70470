/*
 * Shows a full-screen WebView whose title and address come from the intent extras keyed
 * Common.NAME and Common.URL. Loading is handed to BaseActivity.loadWebView.
 */
package com.h5.diet.activity.encyclopedias;

import android.os.Bundle;
import android.webkit.WebView;

import com.h5.diet.activity.BaseActivity;
import com.h5.diet.common.Common;

/**
 * 专题文章页：标题为 Common.NAME，网页地址为 Common.URL
 */
public class EncyInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The WebView is created in code and is the whole content view; no layout resource is
		// used.
		WebView webView = new WebView(this);
		setContentView(webView);
		showReturnButton(true);
		setTitleName(getIntent().getStringExtra(Common.NAME));
		loadWebView(webView, getIntent().getStringExtra(Common.URL));
	}
}
