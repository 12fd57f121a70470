/*
 * Fetches one product's detail by the id extra and hands the reply to GoodsDetailHandler. An empty
 * parameter list is passed, so no credentials are sent. The handler gets this activity and, with
 * it, the webView field.
 */
package com.h5.diet.activity.market;

import android.os.Bundle;
import android.webkit.WebView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.http.RequestCommand;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * 商品网页：标题为商品名，商品内容是网址时在网页中打开。Extra "id" the product id.
 */
public class GoodsDetailActivity extends BaseActivity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_detail);
		showTitle(true);
		showReturnButton(true);
		webView = (WebView) findViewById(R.id.goods_detail_webview);
		RequestCommand.getInstance().requestProductDetail(this, new GoodsDetailHandler(this, this),
				getIntent().getStringExtra("id"), new ArrayList<NameValuePair>());
	}

	// GoodsDetailHandler sets the title from this package.
	@Override
	protected void setTitleName(String name) {
		// Delegates unchanged. Redeclaring the protected method in this package's class lets
		// callers in the same package reach it.
		super.setTitleName(name);
	}
}
