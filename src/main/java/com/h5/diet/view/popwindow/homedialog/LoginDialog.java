/*
 * A login dialog. onClick validates the account and password and sends a login request through
 * RequestCommand to a LoginHandler built on this dialog; it also opens registration or password
 * recovery. The package-visible follow-up methods getUserDetailInfoRequest and getNewPublicInfo
 * build their parameters from credentials. mIsBoottomLogin is passed on to RegistDialog.
 */
package com.h5.diet.view.popwindow.homedialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.h5.diet.R;
import com.h5.diet.activity.login.FindPassWordActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandResult;
import com.h5.diet.common.Common;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.AppInfoUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 登录弹出框：账号密码登录（之后取用户信息和首页数据，再通知各页面刷新），也可去注册或找回密码。
 * isBoottomLogin 为 true 时所在页面是底部标签页中的子页面。
 */
public class LoginDialog extends Dialog implements View.OnClickListener {

	CommandResult command;
	EnjoyApplication mApplication;
	Context mContext;
	String userAcct;
	String userPwd;

	private final boolean mIsBoottomLogin;
	private EditText accountEdit;
	private EditText passwordEdit;
	private final HttpHandler handler;

	public LoginDialog(Context context, EnjoyApplication application, boolean isBoottomLogin) {
		super(context, R.style.dialog_style);
		mContext = context;
		mApplication = application;
		mIsBoottomLogin = isBoottomLogin;
		handler = new LoginHandler(this, context);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_home_login_layout, null);
		accountEdit = (EditText) view.findViewById(R.id.et_account);
		passwordEdit = (EditText) view.findViewById(R.id.et_password);
		// Closing goes through LoginDismissListener, built with this dialog, rather than through
		// onClick.
		view.findViewById(R.id.login_dialog_close_btn).setOnClickListener(new LoginDismissListener(this));
		view.findViewById(R.id.my_login_btn).setOnClickListener(this);
		view.findViewById(R.id.reg_mycount).setOnClickListener(this);
		view.findViewById(R.id.find_mycount_pass).setOnClickListener(this);
		setContentView(view);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_login_btn:
			userAcct = accountEdit.getText().toString().trim();
			userPwd = passwordEdit.getText().toString().trim();
			// Checks run in order: empty account, empty password, then length. The first failure
			// shows its toast, and no request is sent.
			if (TextUtils.isEmpty(userAcct)) {
				ToastUtil.show(mContext, mContext.getString(R.string.t1008_null_regt_acct));
			} else if (TextUtils.isEmpty(userPwd)) {
				ToastUtil.show(mContext, mContext.getString(R.string.t1009_null_pwd));
			} else if (userPwd.length() < 6 || userPwd.length() > 20) {
				ToastUtil.show(mContext, mContext.getString(R.string.t1006_error_pwd));
			} else {
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("user", userAcct));
				params.add(new BasicNameValuePair("pwd", userPwd));
				// The device gid is added only when auto sync is on.
				if (mApplication.isAutoSync()) {
					params.add(new BasicNameValuePair("gid", StringUtils.valueOf(Common.DEVICE_UUID)));
				}
				handler.setShow(true);
				RequestCommand.getInstance().requestUserLogin(mContext, handler, params);
			}
			break;
		case R.id.reg_mycount:
			// This dialog is dismissed before RegistDialog opens, with the same bottom-tab flag.
			dismiss();
			new RegistDialog(mContext, mIsBoottomLogin).show();
			break;
		case R.id.find_mycount_pass:
			// The login dialog stays open behind the password-recovery screen.
			mContext.startActivity(new Intent(mContext, FindPassWordActivity.class));
			break;
		}
	}

	/** 登录后取用户详细信息 */
	final void getUserDetailInfoRequest() {
		ArrayList<NameValuePair> params = credentials();
		handler.setShow(true);
		RequestCommand.getInstance().requestUserDetailInfo(mContext, handler, params);
	}

	/** 取首页数据（登录用户或设备 gid） */
	final void getNewPublicInfo() {
		ArrayList<NameValuePair> params = credentials();
		// An empty list means no user is logged in, so the device gid takes the place of the h5
		// keys.
		if (params.isEmpty()) {
			params.add(new BasicNameValuePair("gid", StringUtils.valueOf(Common.DEVICE_UUID)));
		}
		params.add(new BasicNameValuePair("androidIos", "1"));
		params.add(new BasicNameValuePair("channel", AppInfoUtil.getMetaDataString(mContext, "UMENG_CHANNEL")));
		// The bracelet's Bluetooth address is sent as uuid only when a bracelet is bound.
		if (mApplication.isBraceletBound()) {
			params.add(new BasicNameValuePair("uuid", mApplication.getBluetoothAddress()));
		}
		handler.setShow(false);
		RequestCommand.getInstance().requesThreeHomePage(mContext, handler, params);
	}

	/**
	 * Returns an empty list when no user is logged in, and callers check for that themselves.
	 */
	private ArrayList<NameValuePair> credentials() {
		UserLoginVo user = mApplication.getUserLogin();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		if (user != null) {
			params.add(new BasicNameValuePair("h5_uid", user.getUid()));
			params.add(new BasicNameValuePair("h5_role", user.getRole()));
			params.add(new BasicNameValuePair("h5_key", user.getKey()));
		}
		return params;
	}
}
