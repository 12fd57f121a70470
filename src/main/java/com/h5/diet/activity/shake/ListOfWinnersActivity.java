/*
 * Shows the winners list page at Prefs.WINNERS_LIST_URL in a freshly cleared HtmlReadWebView
 * inside a FrameLayout. It records "listofwinners" with 0 on every resume and 1 on every pause, so
 * each visible period is bracketed. onDestroy detaches the web view.
 */
package com.h5.diet.activity.shake;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Prefs;
import com.h5.diet.view.ui.HtmlReadWebView;

@SuppressLint("NewApi")
public class ListOfWinnersActivity extends BaseActivity {
	private FrameLayout contentLayout;
	private HtmlReadWebView webView;
	
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_list_of_winners_layout);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		recordEnterOrExit("listofwinners", 0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		recordEnterOrExit("listofwinners", 1);
	}
	private void initViews() {
		showTitle(true);
		setTitleName("获奖名单");
		showReturnButton(true);
		
		contentLayout = (FrameLayout) findViewById(R.id.list_of_winners_content_fl);
		
		webView = new HtmlReadWebView(this);
		webView.clearCache(true);
		webView.clearHistory();
		contentLayout.addView(webView);
		webView.loadUrl(Prefs.WINNERS_LIST_URL);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guarded because contentLayout is only set once initViews has run.
		if( contentLayout != null )
			contentLayout.removeAllViews();
	}
}
