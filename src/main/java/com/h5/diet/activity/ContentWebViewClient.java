/*
 * Loads each requested URL inside the same WebView and returns true, so navigation never leaves
 * it.
 */
package com.h5.diet.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ContentWebViewClient extends WebViewClient {
	final BaseActivity activity;

	ContentWebViewClient(BaseActivity baseActivity) {
		activity = baseActivity;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
