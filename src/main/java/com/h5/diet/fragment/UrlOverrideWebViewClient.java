/*
 * WebView client for EventsActivity that loads each followed link into the same view and returns
 * false from shouldOverrideUrlLoading.
 */
package com.h5.diet.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlOverrideWebViewClient extends WebViewClient {
	final EventsActivity activity;

	UrlOverrideWebViewClient(EventsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);// 捕捉a标签链接事件并做相关处理
		return false;
	}
}
