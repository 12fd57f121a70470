package com.h5.diet.view.web;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.h5.diet.activity.BaseActivity;

/** 网页页面：标题栏显示 extra "title"，页面内打开 extra "url" */
public class MWebView extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(webView);
		setTitleName(getIntent().getStringExtra("title"));
		loadWebView(webView, getIntent().getStringExtra("url"));
	}
}
