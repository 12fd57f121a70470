/*
 * Shows a web page whose address and title are passed in the intent under INTENT_TAG and
 * TITLE_TAG, as FragmentJZQ does for its rules and advert pages.
 */
package com.h5.diet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;

/**
 * 网页加载页面
 */
public class NetActivity extends BaseActivity{
	private WebView mWebView;
	private String showUrl;
	
	/**
	 * Extra keys shared with callers, which must use these same constants.
	 */
	public static final String INTENT_TAG = "webUrl";
	public static final String TITLE_TAG = "title";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guize);
		Intent intent = getIntent();
		if(intent != null){
			// Each extra is applied only when present; without an address nothing is loaded into
			// the web view.
			if(intent.hasExtra(INTENT_TAG)){
				showUrl = intent.getStringExtra(INTENT_TAG);
			}
			if(intent.hasExtra(TITLE_TAG)){
				setTitleName(intent.getStringExtra(TITLE_TAG));
			}
		}
		mWebView = (WebView) findViewById(R.id.webView_guize);
		if(showUrl != null){
			loadWebView(mWebView, showUrl);
		}
	}
}
