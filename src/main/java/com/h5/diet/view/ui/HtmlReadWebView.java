/*
 * WebView that decodes pages as UTF-8 by default. It sets a plain WebViewClient so followed links
 * load inside this view.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** 阅读网页/HTML 正文用的 WebView：UTF-8，链接在本视图内打开 */
public class HtmlReadWebView extends WebView {

	public HtmlReadWebView(Context context) {
		super(context);
		getSettings().setDefaultTextEncodingName("utf-8");
		setWebViewClient(new WebViewClient());
	}
}
