/*
 * Handles a two-step password reset. Step one checks the phone number and asks for a code. Step
 * two checks the code, the password and its confirmation, then submits account, code and new
 * password. Both requests go through one FindPassWordHandler, and needCountDown is set before
 * every code request. Back on step two swaps back to step one instead of closing. timeCount is
 * static, so one resend countdown is shared across instances and cancelled in onDestroy.
 */
package com.h5.diet.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.util.DateUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 找回密码：第一步输入手机号获取验证码，第二步输入验证码和新密码（验证码可倒计时后重发）。
 */
public class FindPassWordActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Static, so it is shared by every instance of this activity; onDestroy cancels whatever timer
	 * is stored here.
	 */
	static TimeCount timeCount;

	CommandResult commandResult;
	Context context;
	boolean needCountDown;
	boolean isFirstStep = true;
	View firstStepLayout;
	View secondStepLayout;
	Button sendCodeButton;
	EditText codeEditText;
	private EditText phoneEditText;
	private EditText passwordEditText;
	private EditText confirmEditText;
	private String phone;

	HttpHandler httpHandler = new FindPassWordHandler(this, this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password);
		context = this;
		setTitleName("找回密码");
		showReturnButton(true);
		firstStepLayout = findViewById(R.id.find_pwd_first_step);
		secondStepLayout = findViewById(R.id.find_pwd_second_step);
		phoneEditText = (EditText) findViewById(R.id.find_pwd_phone_et);
		codeEditText = (EditText) findViewById(R.id.find_pwd_code_et);
		passwordEditText = (EditText) findViewById(R.id.find_pwd_password_et);
		confirmEditText = (EditText) findViewById(R.id.find_pwd_confirm_et);
		sendCodeButton = (Button) findViewById(R.id.find_pwd_resend_btn);
		findViewById(R.id.find_pwd_next_btn).setOnClickListener(this);
		findViewById(R.id.find_pwd_submit_btn).setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.find_pwd_next_btn:
			// The phone is kept in a field so that resend and submit reuse it.
			phone = phoneEditText.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				ToastUtil.show(context, "请输入手机号");
			} else if (!DateUtil.isMobile(phone)) {
				ToastUtil.show(context, "请输入正确手机号");
			} else {
				sendCode();
			}
			break;
		case R.id.find_pwd_resend_btn:
			// Resend reuses the phone last read by the next button and does not check it again.
			sendCode();
			break;
		case R.id.find_pwd_submit_btn:
			String code = codeEditText.getText().toString().trim();
			// The password is not trimmed, unlike the code, so spaces count against the check
			// below.
			String password = passwordEditText.getText().toString();
			if (TextUtils.isEmpty(code)) {
				ToastUtil.show(context, "请输入验证码");
			} else if (!StringUtils.isValidPassword(password)) {
				ToastUtil.show(context, "请输入6-20位字母或数字密码");
			} else if (!password.equals(confirmEditText.getText().toString())) {
				ToastUtil.show(context, "两次输入的密码不一致");
			} else {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("account", phone));
				params.add(new BasicNameValuePair("code", code));
				params.add(new BasicNameValuePair("password", password));
				httpHandler.setShow(true);
				RequestCommand.getInstance().requestUpdatePassword(context, httpHandler, params);
			}
			break;
		}
	}

	private void sendCode() {
		needCountDown = true;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("phone_num", phone));
		httpHandler.setShow(true);
		RequestCommand.getInstance().requestVerifyCode(context, httpHandler, params);
	}

	@Override
	public void onBackPressed() {
		if (isFirstStep) {
			super.onBackPressed();
		} else {
			// Going back only swaps the layouts; the entered code and passwords keep their text.
			isFirstStep = true;
			secondStepLayout.setVisibility(View.GONE);
			firstStepLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops the countdown from updating buttons that belong to a destroyed
		// activity.
		if (timeCount != null) {
			timeCount.cancel();
		}
	}

	/** 重发验证码倒计时：计时中按钮不可点 */
	class TimeCount extends CountDownTimer {
		private final Button button;
		private final Button textButton;

		/**
		 * `button` is blocked while the count runs and `textButton` shows the seconds left; the
		 * two may be the same button.
		 */
		TimeCount(Button button, Button textButton, long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.button = button;
			this.textButton = textButton;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			button.setClickable(false);
			// The seconds come from integer division, e.g. 59999 ms left shows "重新发送(59)".
			textButton.setText("重新发送(" + millisUntilFinished / 1000 + ")");
		}

		@Override
		public void onFinish() {
			// When the count ends, the button becomes clickable again and drops the number.
			button.setClickable(true);
			textButton.setText("重新发送");
		}
	}
}
