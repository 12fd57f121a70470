/*
 * Registers an account either by phone with an SMS verification code or by email. onClick switches
 * the visible form through isPhoneRegister, starts the code countdown and request, opens the user
 * agreement, or validates the active form. Both validators funnel into requestRegister, which
 * stops with a toast if the agreement box is unchecked and otherwise posts through the shared
 * handler. submittedAccount and submittedPassword keep the values last passed to requestRegister.
 * Umeng page tracking starts in onResume and ends in onPause.
 */
package com.h5.diet.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandResult;
import com.h5.diet.common.Common;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.DateUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 注册Activity
 */

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	public static final int REGISTER_REQUEST_CODE = 8808;

	/**
	 * The countdown lasts 120 × 1000 = 120000 ms and ticks every 1000 ms.
	 */
	private static final int CODE_WAIT_SECONDS = 120;

	/**
	 * Held statically, so it is shared by every instance of this activity. Each code request
	 * replaces it, and onDestroy cancels the current one.
	 */
	private static VerifyCodeTimer codeTimer;

	private RadioButton phoneRadio;
	private RadioButton mailRadio;

	private EditText phoneEdit;
	private EditText codeEdit;
	private EditText passwordEdit;
	private EditText mailEdit;
	private EditText mailPasswordEdit;
	private TextView agreeText;
	private Button getCodeButton;
	private Button registButton;
	private CheckBox agreeCheck;
	private CheckBox saveUserCheck;

	// 输入的手机号
	private String phoneText;
	// 输入的验证码
	private String codeText;
	// 输入的密码
	private String passwordText;
	// 输入的邮箱
	private String mailText;
	private String mailPasswordText;

	// 提交注册时的账号
	String submittedAccount;
	String submittedPassword;

	private InputMethodManager inputManager;
	//手机号判断标志,默认为手机注册
	private boolean isPhoneRegister = true;
	Intent agreementIntent;
	/**
	 * Request code used when opening UserAgreementActivity.
	 */
	private int agreementRequestCode = 98;

	private LinearLayout mailLayout;
	private LinearLayout phoneLayout;

	CommandResult commonConfig;
	EnjoyApplication application;
	Context context;
	private Resources resources;
	private Intent intent;
	/**
	 * A Boolean object from the "isRushBuylogin" extra (default false); it stays null if the
	 * intent is null.
	 */
	Boolean isRushBuyLogin;
	/**
	 * Receives the replies to the verify-code, register and user-detail requests.
	 */
	HttpHandler handler = new RegisterHandler(this, this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_register);
		this.application = (EnjoyApplication) getApplication();
		this.context = this.getApplicationContext();
		this.resources = getResources();
		this.intent = getIntent();
		if (null != intent) {
			isRushBuyLogin = intent.getBooleanExtra("isRushBuylogin", false);
		}
		initViews();
	}

	private void initViews() {
		setTitleName(resources.getString(R.string.register));
		showReturnButton(true);
		agreeText = (TextView) findViewById(R.id.user_agree);
		agreeCheck = (CheckBox) findViewById(R.id.submit_check);
		saveUserCheck = (CheckBox) findViewById(R.id.register_save_user_check);
		registButton = (Button) findViewById(R.id.regist_btn);
		phoneEdit = (EditText) findViewById(R.id.user_phone_number_txt);
		passwordEdit = (EditText) findViewById(R.id.regist_password_edit);
		codeEdit = (EditText) findViewById(R.id.phone_code_edit);
		phoneRadio = (RadioButton) findViewById(R.id.phone_reg);
		mailEdit = (EditText) findViewById(R.id.user_mail_number_txt);
		mailPasswordEdit = (EditText) findViewById(R.id.mail_regist_password_edid);
		mailRadio = (RadioButton) findViewById(R.id.mail_reg);
		mailLayout = (LinearLayout) findViewById(R.id.mail_regist_layout);
		phoneLayout = (LinearLayout) findViewById(R.id.phone_regist_layout);
		getCodeButton = (Button) findViewById(R.id.get_code_btn);
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		mailRadio.setOnClickListener(this);
		registButton.setOnClickListener(this);
		agreeText.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		phoneRadio.setOnClickListener(this);
		
		saveUserCheck
				.setOnCheckedChangeListener(new SaveUserCheckListener(this));
	}

	/**
	 * Sends only the phone number; the countdown has already started in onClick before this runs.
	 */
	private void requestVerifyCode2(String value) {
		List<NameValuePair> nameValuePairs = new ArrayList();
		nameValuePairs.add(new BasicNameValuePair("phone_num", value));
		handler.setShow(true);
		RequestCommand.getInstance().requestVerifyCode(context, handler,
				nameValuePairs);
	}

	/**
	 * Credentials are added only when a user is logged in. This method passes the activity itself
	 * as the context, unlike the other requests.
	 */
	final void requestUserDetail() {
		UserLoginVo vo = this.application.getUserLogin();
		List<NameValuePair> parameters = new ArrayList();
		if (vo != null) {
			parameters.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			parameters.add(new BasicNameValuePair("h5_role", vo.getRole()));
			parameters.add(new BasicNameValuePair("h5_key", vo.getKey()));
		}
		handler.setShow(true);
		RequestCommand.getInstance().requestUserDetailInfo(this, handler,
				parameters);
	}

	public class VerifyCodeTimer extends CountDownTimer {

		Button sendButton;
		TextView tipView;

		/**
		 * onClick passes the same button as both sendButton and tipView. onFinish therefore sets
		 * its text twice, and "获取验证码" is what stays visible.
		 */
		public VerifyCodeTimer(Button _reGetSendView, TextView tipView,
				long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.sendButton = _reGetSendView;
			this.tipView = tipView;
		}

		public VerifyCodeTimer(Button _reGetSendView, long millisInFuture,
				long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.sendButton = _reGetSendView;
		}

		@Override
		public void onFinish() {
			// 可以允许重新发送短信
			sendButton.setClickable(true);
			sendButton.setText("发送验证码");
			if (null != tipView) {
				tipView.setText("获取验证码");
			}
		}

		@Override
		public void onTick(long msUntilFinish) {
			// Whole seconds, truncated: 119500 ms left gives 119 and the text "发送中119秒".
			long millis = msUntilFinish / 1000;
			// Keeps the button unclickable for the whole countdown so a new code cannot be
			// requested; onFinish re-enables it.
			sendButton.setClickable(false);
			sendButton.setText("发送中" + millis + "秒");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone_reg:
			mailLayout.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.VISIBLE);
			isPhoneRegister = true;
			break;
		case R.id.mail_reg:
			mailLayout.setVisibility(View.VISIBLE);
			phoneLayout.setVisibility(View.GONE);
			isPhoneRegister = false;
			break;
		case R.id.get_code_btn:
			// The phone number is trimmed and checked for empty and format before any timer or
			// request starts. Each failure shows a toast and stops.
			phoneText = phoneEdit.getText().toString().trim();
			if (TextUtils.isEmpty(phoneText)) {
				Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
				break;
			} else if (!DateUtil.isMobile(phoneText)) {
				Toast.makeText(getApplicationContext(), "请输入正确手机号", Toast.LENGTH_SHORT).show();
				break;
			} else {
				getCodeButton.setText("发送中");
				// A new timer is created on each accepted press. The button stays unclickable
				// until it finishes, so overlapping presses are blocked.
				codeTimer = new VerifyCodeTimer(getCodeButton, getCodeButton,
						CODE_WAIT_SECONDS * 1000, 1000);
				codeTimer.start();
				codeEdit.requestFocus();
				requestVerifyCode2(phoneText);
			}
			break;
		case R.id.user_agree:
			agreementIntent = new Intent();
			agreementIntent.setClass(RegisterActivity.this,
					UserAgreementActivity.class);
			startActivityForResult(agreementIntent, agreementRequestCode);
			break;
		case R.id.regist_btn:
			if(this.isPhoneRegister){
				registerByPhone();
			}else{
				registerByMail();
			}
			break;
		default:
			break;
		}

	}
	
	private void registerByPhone(){
		passwordText = passwordEdit.getText().toString();
		phoneText = phoneEdit.getText().toString();
		codeText = codeEdit.getText().toString();
		// 1.判断手机号，
		if (TextUtils.isEmpty(phoneText)) {
			ToastUtil.showToast(context, "请输入手机号");
		} else if (!DateUtil.isMobile(phoneText)) {
			ToastUtil.showToast(context, "请输入正确手机号");
		} else if (TextUtils.isEmpty(codeText)) {
			ToastUtil.showToast(context, "请输入验证码");
		} else if (TextUtils.isEmpty(passwordText)) {
			ToastUtil.showToast(context, "请输入密码");
		} else if(!StringUtils.isValidPassword(passwordText)){
			ToastUtil.showToastText(context, "请输入6-20位字母或数字密码");
		}else {
			requestRegister(passwordText, "0", phoneText, codeText,"");
		}
	}

	private void registerByMail(){
		mailText = mailEdit.getText().toString().trim();
		mailPasswordText = mailPasswordEdit.getText().toString().trim();
		// Email registration uses type "1" and an empty code, so requestRegister adds no "code"
		// parameter.
		if (TextUtils.isEmpty(mailText)) {
			ToastUtil.showToast(context, "请输入邮箱");
		} else if (!DateUtil.isEmail(mailText)) {
			ToastUtil.showToast(context, "请输入正确邮箱");
		} else if (TextUtils.isEmpty(mailPasswordText)) {
			ToastUtil.showToast(context, "请输入密码");
		}else if(!StringUtils.isValidPassword(mailPasswordText)){
			ToastUtil.showToastText(context, "请输入6-20位字母或数字密码");
		}else {
			requestRegister(mailPasswordText, "1", mailText,"", "");
		}
	}
	
	private void requestRegister(final String password, final String type,
			final String account, final String code,String gender) {
		this.submittedAccount = account;
		this.submittedPassword = password;
		if (!this.agreeCheck.isChecked()) {
			Toast.makeText(getApplicationContext(), "请阅读用户协议", Toast.LENGTH_SHORT).show();
		} else {
			List<NameValuePair> parameters = new ArrayList();
			parameters.add(new BasicNameValuePair("password", password));
			parameters.add(new BasicNameValuePair("type", type));
			parameters.add(new BasicNameValuePair("account", account));
			if(!TextUtils.isEmpty(gender)){
				// Sent under the key "long" only when non-empty. Both callers here pass "", so it
				// is never added by them.
				parameters.add(new BasicNameValuePair("long", gender));
			}
			if (!TextUtils.isEmpty(code)) {
				parameters.add(new BasicNameValuePair("code", code));
			}
			// The device UUID is attached as "gid" only when auto-sync is on; toSafeString guards
			// a missing value.
			if (application.isAutoSync()) {
				parameters.add(new BasicNameValuePair("gid", StringUtils
						.toSafeString(Common.DEVICE_UUID)));
			}
			handler.setShow(true);
			RequestCommand.getInstance().requestUserRegister(context, handler, parameters);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtil.info("RegistCodeActivity--onDestroy---");
		// Cancelling stops further ticks and the finish callback from updating this destroyed
		// screen's button.
		if (null != codeTimer) {
			codeTimer.cancel();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A press that no child view consumed hides the soft keyboard from the focused view, if it
		// has a window.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				inputManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Logs the "userRegister" event and opens page tracking, which onPause closes with the
		// matching name.
		MobclickAgent.onEvent(context, "userRegister");
		MobclickAgent.onPageStart("userRegister");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("userRegister");
	}
}
