/*
 * Shows a product page in a web view: the title and address come from the intent extras "title"
 * and "url", the web view is created in code and added to web_layout, and entry and exit are
 * recorded under "adv" as the activity resumes and pauses.
 */
package com.h5.diet.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.util.StringUtils;
import com.h5.diet.view.ui.HtmlReadWebView;

public class GoodsDetails extends BaseActivity implements View.OnClickListener{
	private HtmlReadWebView webview;
	private LinearLayout stage_fl;
	private Button btnBuy;
	private String url,title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		if (getIntent() != null) {
			try {
				// safeString turns missing extras into non-null text; an empty title is replaced
				// with a default in initView.
				title = StringUtils.safeString(getIntent().getStringExtra(
						"title"));
				url = StringUtils.safeString(getIntent().getStringExtra("url"));
			} catch (Exception e) {
			}
		}

		initView();
	}

	private void initView() {
		btnBuy = (Button) findViewById(R.id.buy_rightnow);
		showTitle(true);
		if(StringUtils.isEmpty(title)){
			title = "商品详情";
		}
		setTitleName(title);
		showReturnButton(true);
		stage_fl = (LinearLayout) findViewById(R.id.web_layout);
		// Created in code and added to the container, so onDestroy can detach it by clearing that
		// container.
		webview = new HtmlReadWebView(this);
		stage_fl.addView(webview);
		webview.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buy_rightnow:

			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 0 is recorded on resume and 1 on pause under the same "adv" key.
		recordEnterOrExit("adv", 0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		recordEnterOrExit("adv", 1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(stage_fl!=null){
			stage_fl.removeAllViews();
		}
	}
}
