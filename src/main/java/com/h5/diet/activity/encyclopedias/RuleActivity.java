/*
 * Shows the question-and-answer rules page by loading Prefs.answerRuleUrl into a fresh
 * HtmlReadWebView inside a ScrollView. A tap on how_to_play_press_btn sends a logged-in user to
 * the main tab screen and anyone else to login. requestAskStatus builds an is-over query for
 * askHandler from either the login or the device id.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.login.UserLoginActivity;
import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.common.Prefs;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.ui.HtmlReadWebView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RuleActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Intent对象
	 */
	private Intent intent;
	
	/**
	 * 全局参数实例
	 */
	private EnjoyApplication application;
	
	/**
	 * 上下文
	 */
	private Context context;
	
	/**
	 * 资源文件
	 */
	private Resources resources;
	
	/**
	 * 规则内容容器
	 */
	private ScrollView scrollView;
	
	/**
	 * Built with this activity as both owner and context.
	 */
	HttpHandler askHandler = new RuleResponseHandler(this, this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_answer_rule_layout);
		// This is the application context, hence the NEW_TASK flag when login is started from it
		// below.
		context = getApplicationContext();
		recordEnterOrExit("eatWhat", 0);
		resources = getResources();
		initViews();
	}
	
	private void initViews() {
		showTitle(true);
		setTitleName("问答规则");
		showReturnButton(true);
		scrollView = (ScrollView)findViewById(R.id.answer_content_ll);
		application = (EnjoyApplication) getApplication();
		
		// A ScrollView can host only one direct child, so any existing child is removed before the
		// web view is added.
		scrollView.removeAllViews();
		scrollView.setVisibility(View.VISIBLE);
		HtmlReadWebView mWebView = new HtmlReadWebView(this);
		// Clearing cache and history makes each visit load the rules page anew.
		mWebView.clearCache(true);
		mWebView.clearHistory();
		scrollView.addView(mWebView);
		mWebView.loadUrl(Prefs.answerRuleUrl);
	}
	
	/**
	 * 从后台请求查看问答是否结束
	 */
	private void requestAskStatus(){
		UserLoginVo userLoginVo = application.getUserLogin();
		List<NameValuePair> args = new ArrayList<NameValuePair>();
		// 当前用户已登录则传入h5_uid
		if(userLoginVo != null){
			// A logged-in user is identified by uid, role and key. Otherwise only Common.DEVICE_UUID is
			// sent.
			args.add(new BasicNameValuePair("h5_uid", (userLoginVo.getUid())));
			args.add(new BasicNameValuePair("h5_role", (userLoginVo.getRole())));
			args.add(new BasicNameValuePair("h5_key", (userLoginVo.getKey())));
		}else{
			args.add(new BasicNameValuePair("gid", Common.DEVICE_UUID));
		}
		RequestCommand.getInstance().requestAskIsOver(context, askHandler, args);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.how_to_play_press_btn:
			// Sets secondary index 1, then returns to NavBottomActivity with index "2". CLEAR_TOP
			// brings an existing instance forward and finishes the screens above it, including
			// this one.
			if(application.getUserLogin()!=null){
				application.setSecondaryIndex(1);
				// This local intent shadows the field; the field is used only in the login branch.
				Intent intent = new Intent();
				intent.setClass(context, NavBottomActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("index", "2");
				startActivity(intent);
			}else{
				intent = new Intent();
				// Required because context is the application context, not an activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(context, UserLoginActivity.class);
				context.startActivity(intent);
			}
			break;
		default:
			break;
		}
		
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the web view from the layout when the screen is destroyed.
		if(scrollView != null){
			scrollView.removeAllViews();
		}
	}

}
