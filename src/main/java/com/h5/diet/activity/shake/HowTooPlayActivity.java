/*
 * Help screen that loads the page at Prefs.HOW_TO_PLAY_URL into a new HtmlReadWebView placed
 * inside a ScrollView. The play button is wired up but hidden. It records an "eatWhat" entry on
 * create and removes the web view in onDestroy.
 */
package com.h5.diet.activity.shake;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.login.UserLoginActivity;
import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Prefs;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.view.ui.HtmlReadWebView;

public class HowTooPlayActivity extends BaseActivity implements
		View.OnClickListener {

	private EnjoyApplication app;
	private Context context;

	private ScrollView contentLayout;

	private Button playButton;
	private Intent loginIntent;

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_how_to_play_layout);
		context = getApplicationContext();
		recordEnterOrExit("eatWhat", 0);
		// Assigned before initViews, which runs after it.
		resources = getResources();
		initViews();
	}
	
	private Resources resources;
	
	private void initViews() {
		showTitle(true);
		setTitleName("玩法说明");
		showReturnButton(true);
		
		
		contentLayout = (ScrollView) findViewById(R.id.how_to_play_content_ll);
		playButton = (Button) findViewById(R.id.how_to_play_press_btn);
		playButton.setOnClickListener(this);
		
		app = (EnjoyApplication) getApplication();
		
		// Because the button is GONE, onClick is reachable only if the button is made visible
		// again.
		playButton.setVisibility(View.GONE);
	
		// A ScrollView holds one direct child, so it is emptied before the web view is added.
		contentLayout.removeAllViews();
		contentLayout.setVisibility(View.VISIBLE);
		
		HtmlReadWebView webView = new HtmlReadWebView(this);
		webView.clearCache(true);
		webView.clearHistory();
		contentLayout.addView(webView);
		// The cache and history are cleared before loading, so the page is fetched fresh.
		webView.loadUrl(Prefs.HOW_TO_PLAY_URL);
	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.how_to_play_press_btn:
			// A logged-in user goes to NavBottomActivity with tab index 1 and the string extra
			// "index" set to "2". CLEAR_TOP removes activities above an existing instance.
			if (app.getLoginUser() != null) {
				app.setTabIndex(1);
				Intent intent = new Intent();
				intent.setClass(context, NavBottomActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("index", "2");
				startActivity(intent);
			} else {
				loginIntent = new Intent();
				// FLAG_ACTIVITY_NEW_TASK is needed because the login screen is started from the
				// application context, not from an activity.
				loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				loginIntent.setClass(context, UserLoginActivity.class);
				context.startActivity(loginIntent);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Detaching the web view on destroy releases it from the layout.
		if( contentLayout != null )
			contentLayout.removeAllViews();
	}
	
	HttpHandler httpHandler = new HowTooPlayHandler(this, this);
}
