/*
 * Provides account and password login plus the entry points to third-party login. The login button
 * validates the input, saves the account and posts credentials through RequestCommand, with all
 * responses going to the shared UserLoginHandler. The QQ, WeChat and Weibo buttons open
 * OtherLoginActivity with platform 1, 2 or 3 and the current loginIndex. The title bar's next
 * button checks for an app update, and showUpdateDialog compares the version numbers. onResume
 * closes the screen once a user login exists, so returning from another login flow that has set
 * the login ends this screen too.
 */
package com.h5.diet.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.user.RegisterActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.Common;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.common.Constant;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.util.AppInfoUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;
import com.h5.diet.model.info.UpdateAppInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.ui.MyAlertDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UserLoginActivity extends BaseActivity implements View.OnClickListener{
	
	public final static int REQUEST_REGISTER = 8806;
	public final static int REQUEST_FIND_PASSWORD = 8807;
	public final static int REQUEST_OTHER_LOGIN = 8808;
	
	/**
	 * Result codes returned to the caller: RESULT_CANCEL on the back key, RESULT_FAILED from
	 * finishWithFailure.
	 */
	public final static int RESULT_CANCEL = 8809;
	public final static int RESULT_FAILED = 8790;
	public final static int RESULT_SKIP = 8791;
	public final static int RESULT_RETRY = 8792;
	
	private Intent navIntent;

	//标识根据不同的模块跳转之后来判断登录后的跳转界面，获取不同的参数
	int loginIndex;

	private CheckBox saveUserCheck;
	// 如果是直接进入专属特卖，此值为true,否则为false
	boolean rushBuyLogin;
	boolean godessLogin;
	
	/**
	 * onClick starts an update check only while this is false.
	 */
	boolean updateChecking;
	private String alias;
	MyAlertDialog updateDialog;
	
	Context context;
	private Resources resources;
	String account;
	String password;
	private InputMethodManager inputMethodManager;
	CommandResult preferenceStore;
	EnjoyApplication app;
	
	private Button loginButton;
	
	private ImageView qqLoginButton;
	private ImageView weiboLoginButton;
	private EditText passwordEdit;
	private EditText accountEdit;
	private TextView findPasswordText;
	private TextView callServiceText;
	
	private TextView registerText;
	private ImageView weixinLoginButton;
	private int loginPlatform = -1;
	
	/**
	 * One handler serves login, user detail, home page and update requests. Each caller sets its
	 * show flag right before sending.
	 */
	HttpHandler httpHandler = new UserLoginHandler(this,this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // 添加Activity到堆栈
	    EnjoyApplication.getInstance().addActivity(this);
	    setContentView(R.layout.activity_user_login_new);
	    // The application context is used for toasts and requests; dialogs use the activity itself
	    // instead.
	    context = getApplicationContext();
	    resources = getResources();
	    app = (EnjoyApplication) getApplication();
	    navIntent = getIntent();
	    if (navIntent != null) {
	    	loginIndex = StringUtils.parseInt(navIntent.getStringExtra("index"));
	    	rushBuyLogin = navIntent.getBooleanExtra("isRushBuylogin", false);
	    	godessLogin = navIntent.getBooleanExtra("isgodessIn", false);
	    }
	    
	    initViews();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	private void initViews(){
		//显示返回按钮
		showReturnButton(true);
		setTitleName(resources.getString(R.string.login));
		// The next button's id, nav_top_next_btn, is handled in onClick as the update check.
		showNextButton(true, false);
		setNextButtonListener(this);
		setNextName(resources.getString(R.string.check_update_str));
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
//		匹配控件
		loginButton = (Button) findViewById(R.id.my_login_btn);
		saveUserCheck = (CheckBox) findViewById(R.id.save_user_check);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		accountEdit = (EditText) findViewById(R.id.et_account);
		qqLoginButton = (ImageView) findViewById(R.id.my_qq_login_btn_layout);
		weiboLoginButton = (ImageView) findViewById(R.id.my_weibo_login_layout);
		findPasswordText = (TextView) findViewById(R.id.find_mycount_pass);
		registerText = (TextView) findViewById(R.id.reg_mycount);
		weixinLoginButton = (ImageView) findViewById(R.id.my_weixin_login_layout);
		callServiceText = (TextView) findViewById(R.id.call_my);
		
//		绑定事件
		loginButton.setOnClickListener(this);
		qqLoginButton.setOnClickListener(this);
		weiboLoginButton.setOnClickListener(this);
		callServiceText.setOnClickListener(this);
		registerText.setOnClickListener(this);
		findPasswordText.setOnClickListener(this);
		weixinLoginButton.setOnClickListener(this);
		saveUserCheck.setOnCheckedChangeListener(new AgreementCheckListener(this));
	}
	
	// =================================================================================
	//	http请求
	// =================================================================================
//	登录
	private void login(){
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// alias prefers the SIM serial number and falls back to the device ID when the serial is
		// empty. Both need a phone-state permission that newer systems refuse to apps.
		if (tm != null) {
			try {
				String imsi = tm.getSimSerialNumber();
				if(TextUtils.isEmpty(imsi)){
					alias = tm.getDeviceId();
				}
				else{
					alias = imsi;
				}
			} catch (SecurityException e) {
				alias = null;
			}
			LogUtil.print("alias=" + alias);
		}

		// The post carries "user" and "pwd", plus the device "gid" only when auto sync is on. Any
		// exception while building or sending is only printed.
		try {
			ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair("user",account));
			postParams.add(new BasicNameValuePair("pwd", password));
			if (app.isAutoSync()) {
				postParams.add(new BasicNameValuePair("gid",StringUtils.asString(Common.DEVICE_UUID)));
			}
			httpHandler.setShow(true);
			RequestCommand.getInstance().requestUserLogin(context,httpHandler, postParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
//	获取用户详情
	final void requestUserDetail(){
		// Same parameter rules as in OtherLoginActivity: credentials are sent only when a session
		// exists.
		UserLoginVo userLogin = app.getUserLogin();
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		if (userLogin != null) {
			postParams.add(new BasicNameValuePair("h5_uid", userLogin.getUid()));
			postParams.add(new BasicNameValuePair("h5_role", userLogin.getRole()));
			postParams.add(new BasicNameValuePair("h5_key", userLogin.getKey()));
		}
		httpHandler.setShow(true);
		RequestCommand.getInstance().requestUserDetailInfo(context, httpHandler, postParams);
	}
		
//	获取主页
	final void requestHomePage(){
				// Guests are sent with the device "gid"; a bound bracelet adds its Bluetooth
				// address as "uuid".
				UserLoginVo userLogin = app.getUserLogin();
				List<NameValuePair> postParams = new ArrayList<NameValuePair>();
				if (userLogin != null) {
					postParams.add(new BasicNameValuePair("h5_uid", userLogin.getUid()));
					postParams.add(new BasicNameValuePair("h5_role", userLogin.getRole()));
					postParams.add(new BasicNameValuePair("h5_key", userLogin.getKey()));
				}else {
					postParams.add(new BasicNameValuePair("gid",StringUtils.asString(Common.DEVICE_UUID)));
				}
				postParams.add(new BasicNameValuePair("androidIos", "1"));
				postParams.add(new BasicNameValuePair("channel", AppInfoUtil.getMetaDataString(context, "UMENG_CHANNEL")));
				if (app.isBraceletBound()){
					postParams.add(new BasicNameValuePair("uuid", app.getBluetoothAddress()));
				}
				httpHandler.setShow(false);
				RequestCommand.getInstance().requesThreeHomePage(context, httpHandler, postParams);
	}
	
	
	// =================================================================================
			// override方法
			// =================================================================================
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				// The back key sets RESULT_CANCEL and finishes, and the event is still passed to
				// super.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					LogUtil.print("login_cancel");
					setResult(RESULT_CANCEL);
					finish();
				}

				return super.onKeyDown(keyCode, event);
			}
			
			@Override
			protected void onStop() {
				
				super.onStop();
			}
			
			@Override
			public boolean onTouchEvent(MotionEvent event) {

				// A touch-down outside an input hides the soft keyboard for whichever view has
				// focus.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (getCurrentFocus() != null
							&& getCurrentFocus().getWindowToken() != null) {
						inputMethodManager.hideSoftInputFromWindow(
								getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
				return super.onTouchEvent(event);
			}
			
			// =================================================================================
			// 监听器
			// =================================================================================
	@Override
	public void onClick(View v) {
		// Created fresh on every click and filled only by the three third-party branches.
		Bundle extras = new Bundle();
		switch(v.getId()){
		case R.id.my_login_btn:
//			获取账户和密码，通过校验后进行登录
			account = accountEdit.getText().toString();
			password = passwordEdit.getText().toString();
			if (TextUtils.isEmpty(account)) {
				ToastUtil.show(context, (CharSequence) resources.getString(R.string.t1008_null_regt_acct));
			}else if (TextUtils.isEmpty(password)) {
				ToastUtil.show(context, (CharSequence) resources.getString(R.string.t1009_null_pwd));
			}else if (password.length() < 6 || password.length() > 20) {
				ToastUtil.show(context, (CharSequence) resources.getString(R.string.t1006_error_pwd));
			}else {
	            // The account is saved before the request is sent, so it is kept even if the login
	            // then fails.
	            AppPrefs.saveAccount(context, account);
				login();
			}
			break;
		case R.id.reg_mycount:
			navIntent = new Intent();
			navIntent.putExtra("isRushBuylogin", rushBuyLogin);
			navIntent.setClass(context, RegisterActivity.class);
			startActivity(navIntent);
			break;
		case R.id.find_mycount_pass:
			navIntent = new Intent();
			navIntent.setClass(context, FindPassWordActivity.class);
			startActivity(navIntent);
			break;
		case R.id.my_weixin_login_layout:
			// Platform codes must match OtherLoginActivity.onCreate: 2 is WeChat, 3 is Sina and 1
			// is QQ.
			loginPlatform = 2;
			extras.putInt("platform", loginPlatform);
			extras.putString("index", loginIndex+"");
			startActvity(context, OtherLoginActivity.class, extras);
			break;
		case R.id.my_weibo_login_layout:
			loginPlatform = 3;
			extras.putInt("platform", loginPlatform);
			extras.putString("index", loginIndex+"");
			startActvity(context, OtherLoginActivity.class, extras);
			break;
		case R.id.my_qq_login_btn_layout:
			loginPlatform = 1;
			extras.putInt("platform", loginPlatform);
			extras.putString("index", loginIndex+"");
			startActvity(context, OtherLoginActivity.class, extras);
			break;
		case R.id.call_my:
			navIntent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:4001234567"));
    		startActivity(navIntent);
			break;
		case R.id.nav_top_next_btn:
			// Skips starting another request while a check is already flagged as in progress.
			if (!updateChecking) {
				checkAppUpdate();
			}
			break;
		}
	}

	// 检查安装包更新
	private void checkAppUpdate(){
		httpHandler.setShow(true);
		RequestCommand.getInstance().requestUpdateApp(context, httpHandler);
	}

	// =================================================================================
			// 界面跳转与结果处理
			// =================================================================================
	public void finishWithFailure() {
		// Reports RESULT_FAILED to the caller and closes the screen.
		setResult(RESULT_FAILED);
		finish();
	}
	
	// =================================================================================
		// 生命周期的方法，横竖屏切换等
		// =================================================================================
	@Override
	protected void onResume() {
		super.onResume();
		if (app == null) {
			app = (EnjoyApplication)getApplication();
		}
		// Any existing login, for example one set while OtherLoginActivity was on top, closes this
		// screen and returns result code 11111.
		if (app.getUserLogin() != null) {
			setResult(11111);
			finish();
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState == null) {
			outState = new Bundle();
		}
		// Stored as a string so onRestoreInstanceState can parse it the same way as the intent
		// extra.
		outState.putString("index", loginIndex+"");
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			loginIndex = StringUtils.parseInt(savedInstanceState.getString("index"));
		}
	}
	
	// =================================================================================
	// dialog
	// =================================================================================
	
//	更新提示对话框
	protected void showUpdateDialog(UpdateAppInfo updateAppInfo) {
		if (updateAppInfo != null) {
			// Both versions are turned into BigDecimal and compared; for example, current 3.0 and
			// new 3.1 gives -1 and shows the dialog, while an equal or lower server version shows
			// the "already latest" toast.
			double currentVsersion = Constant.VERSION_CODE;
			double newVsersion = updateAppInfo.getVersion();
			BigDecimal version1 = new BigDecimal(currentVsersion);
			BigDecimal version2 = new BigDecimal(newVsersion);
			
			LogUtil.debug(TAG, "currentVersion.compareTo(newVsersion):"+version1.compareTo(version2));
			
			if ((version1.compareTo(version2)) < 0) {
				// The download URL is captured in the right-button listener, which starts the
				// update.
				final String downLoadUrl = updateAppInfo.getUpdateUrl();
				updateDialog = new MyAlertDialog.Builder(this,MyAlertDialog.DialogModle.doublebutton)
				.setContent(updateAppInfo.getRemark())
				.setTitle("发现新版本 "+"："+" v"+updateAppInfo.getVersionovert())
				.setLeftButton("取消", new DismissDialogClickListener(this))
				.setRightButton("马上更新", new UpdateClickListener(this,downLoadUrl)).show();
			}else {
				ToastUtil.showTip(context, "当前已是最新版本");
			}
		}
	}

}
