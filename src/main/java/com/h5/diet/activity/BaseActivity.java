/*
 * Adds favourite and like buttons, a left-side title, a two-button confirm dialog, in-page web
 * loading, a web page launcher and a system share sheet to the BaseFragmentActivity title bar.
 * onCreate looks up the favourite, like, left-title and bottom-line views. The setters below act
 * on those fields, so they need onCreate to have run and need these ids to exist in the current
 * content view. setContentView with a footer points the favourite and like fields at the footer
 * buttons, so later listener and style calls act on the footer instead of the title bar.
 */
package com.h5.diet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.view.dialog.DefineDialog;
import com.h5.diet.view.web.MWebView;

/**
 * 普通页面的基类：在 BaseFragmentActivity 的标题栏、访问记录、退出处理之上，增加收藏/点赞按钮、
 * 左侧标题、确认对话框、网页加载等。其请求结果由 CommandHandler 保存到 command。
 */
public class BaseActivity extends BaseFragmentActivity {

	public EnjoyApplication mApplication;

	private Button favButton, likeButton;
	private TextView homeLeftTitle;
	private View titleBottomLine;

	{
		// The instance initializer runs before any constructor body, so the inherited handler is
		// already set when onCreate starts.
		handler = new CommandHandler(this, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the application class to be EnjoyApplication; any other class throws
		// ClassCastException here.
		mApplication = (EnjoyApplication) getApplication();
		favButton = (Button) findViewById(R.id.nav_top_fav_btn);
		likeButton = (Button) findViewById(R.id.nav_top_like_btn);
		homeLeftTitle = (TextView) findViewById(R.id.nav_top_left_title_tv);
		titleBottomLine = findViewById(R.id.nav_top_bottom_line);
	}

	@Override
	public void setNextName(String text) {
		super.setNextName(text);
	}

	/**
	 * Sets the right-hand button text and makes the button visible in one call.
	 */
	protected void setNextText(String text) {
		setNextName(text);
		showNextButton(true);
	}

	/** 显示右侧按钮；withBackground 为 false 时不显示背景图，只显示文字 */
	protected void showNextButton(boolean show, boolean withBackground) {
		showNextButton(show);
		if (!withBackground) {
			// Only the background is cleared; the text set through setNextName stays visible.
			nav_top_next_btn.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		}
	}

	protected void setLeftButtonBg(int resId) {
		nav_top_return_btn.setBackgroundResource(resId);
	}

	protected void setTitleBgColor(int color) {
		nav_top_rl.setBackgroundColor(color);
	}

	protected void showTitleBarBottomLine(boolean show) {
		titleBottomLine.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/** 标题栏左侧文字（代替返回按钮） */
	protected void setHomeLeftTitle(String text) {
		homeLeftTitle.setText(text);
		homeLeftTitle.setVisibility(View.VISIBLE);
		// The left title takes the place of the return button, so the return button is hidden.
		showReturnButton(false);
	}

	protected void setHomeLeftTitleOnClickListener(View.OnClickListener listener) {
		homeLeftTitle.setOnClickListener(listener);
	}

	protected void setFavListener(View.OnClickListener listener) {
		// The button stays hidden until a listener is given; attaching one makes it visible.
		favButton.setVisibility(View.VISIBLE);
		favButton.setOnClickListener(listener);
	}

	protected void setLikeListener(View.OnClickListener listener) {
		likeButton.setVisibility(View.VISIBLE);
		likeButton.setOnClickListener(listener);
	}

	/** 1 已收藏，0 未收藏 */
	public void setFavStyle(int style) {
		// Any style other than 1, not only 0, shows the unselected state and the 收藏 caption.
		favButton.setSelected(style == 1);
		favButton.setText(style == 1 ? "已收藏" : "收藏");
	}

	/** 1 已点赞，0 未点赞 */
	public void setLikeStyle(int style) {
		// As with the favourite button, any value other than 1 counts as not liked.
		likeButton.setSelected(style == 1);
		likeButton.setText(style == 1 ? "已赞" : "赞");
	}

	@Override
	public void dismissDefineDialog() {
		super.dismissDefineDialog();
	}

	public void showDefineDialog(Context context, String title, String message, View.OnClickListener ok,
			View.OnClickListener cancel) {
		// Delegates to the full overload with the default captions 确定 and 取消.
		showDefineDialog(context, title, message, "确定", "取消", ok, cancel);
	}

	public void showDefineDialog(Context context, String title, String message, String okText, String cancelText,
			View.OnClickListener ok, View.OnClickListener cancel) {
		// A new dialog is built on each call, and mDefineDialog then refers to the newest one.
		mDefineDialog = new DefineDialog(context);
		mDefineDialog.setTitle(title);
		mDefineDialog.setMessage(message);
		mDefineDialog.setPositiveButton(okText, ok);
		mDefineDialog.setNegativeButton(cancelText, cancel);
		mDefineDialog.show();
	}

	/** 在页面内加载网页（地址或 HTML 内容），链接也在本页打开 */
	protected void loadWebView(WebView webView, String content) {
		// JavaScript and the in-page client are set before loading, so the first load already uses
		// them.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ContentWebViewClient(this));
		if (content != null && content.matches("(?s)^https?://\\S*$")) {
			webView.loadUrl(content);
		} else {
			webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
		}
	}

	@Override
	public void startActvity(Context context, Class<?> targetActivity, Bundle bundle) {
		super.startActvity(context, targetActivity, bundle);
	}

	public void startActvity(Context context, Class<?> targetActivity, int flags) {
		// Starts the activity with an empty bundle and the given intent flags, through the
		// inherited four-argument overload.
		startActvity(context, targetActivity, new Bundle(), flags);
	}

	/** 标签页中的子页面由宿主转交 onActivityResult；需要的页面覆写 */
	public void handlerActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/** 打开网页页面（标题、地址），同 BaseFragment.loadWeb */
	public void loadWeb(String title, String url) {
		Intent intent = new Intent(this, MWebView.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		startActivity(intent);
		// The transition must be set right after startActivity for it to apply to this launch.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}

	/** 设置内容；withFooter 为 true 时在内容下方加底部栏，点赞、收藏按钮改用底部栏的按钮 */
	public void setContentView(int layoutResID, boolean withFooter) {
		setContentView(layoutResID);
		if (withFooter) {
			setContentView(R.layout.layout_footer_bar);
			// From here on, setLikeListener, setFavListener and the style setters act on the
			// footer buttons rather than the title-bar ones.
			likeButton = (Button) findViewById(R.id.footer_praise_btn);
			favButton = (Button) findViewById(R.id.footer_myfav_btn);
		}
	}

	/** 分享：标题、描述、图片地址、分享文字、链接；由系统分享发出文字和链接 */
	protected void showSharePopuWindow(String title, String content, String imageUrl, String allContent, String url) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		// The shared text is allContent, a space, then url; for example allContent "Try this"
		// gives "Try this " followed by url.
		intent.putExtra(Intent.EXTRA_TEXT, allContent + " " + url);
		// createChooser shows the app picker with the title 分享到 on every share, rather than
		// reusing a default app.
		startActivity(Intent.createChooser(intent, "分享到"));
	}
}

