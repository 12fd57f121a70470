/*
 * Fills the screen with a WebView and loads the url extra through BaseActivity.loadWebView, with
 * the title extra or an empty title.
 */
package com.h5.diet.activity;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * 网页：extra url 为要打开的地址，页面内的链接也在本页打开。
 */
public class WebActivity extends BaseActivity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		setContentView(webView);
		showReturnButton(true);
		// If the url extra is missing, this gives null, which loadWebView renders as HTML rather
		// than loading as an address.
		String url = getIntent().getStringExtra("url");
		setTitleName(getIntent().hasExtra("title") ? getIntent().getStringExtra("title") : "");
		loadWebView(webView, url);
	}
}
