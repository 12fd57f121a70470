/*
 * A profile form used during sign-up. Clicks go through onClick: the head image opens
 * UserHeadDialog; the close button opens an ExitRegistDialog whose exit button routes back here;
 * submit either registers or, for third-party login, sends an event. Requests go through
 * RequestCommand with an AddUserInfoHandler built on this dialog. credentials supplies user keys
 * or a device gid. An EventManager listens for "regist_dialog_head_refresh" and is released in
 * dismiss.
 */
package com.h5.diet.view.popwindow.homedialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandResult;
import com.h5.diet.common.Common;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.AppInfoUtil;
import com.h5.diet.util.EventManager;
import com.h5.diet.util.StringUtils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 完善个人资料（头像、性别、生日、身高、体重、家乡、所在地）。注册时提交即注册；第三方登录时
 * （setOtherLogin(true)）提交发出 "other_login_submit"，放弃发出 "other_login_close"。
 */
public class AddUserInfoDialog extends Dialog implements View.OnClickListener {

	CommandResult command;
	EnjoyApplication application;
	Context mContext;
	ImageView headImg;
	String headUrl;
	String phoneNumber;
	String passWord;
	private String code;
	private boolean otherLogin;
	private final boolean mIsBoottomLogin;

	private final View mView;
	private final RadioButton maleRadio;
	private final EditText birthdayEdit, heightEdit, weightEdit, homeCityEdit, liveCityEdit;
	private ExitRegistDialog exitDialog;
	private final EventManager eventManager;
	private final HttpHandler handler;

	public AddUserInfoDialog(Context context, boolean isBoottomLogin) {
		super(context, R.style.dialog_style);
		// Back and outside taps cannot close the form, so leaving goes through the close button
		// and the exit confirmation.
		setCancelable(false);
		mContext = context;
		mIsBoottomLogin = isBoottomLogin;
		// The context must be an Activity, or this cast throws.
		application = (EnjoyApplication) ((Activity) context).getApplication();
		handler = new AddUserInfoHandler(this, context);
		mView = LayoutInflater.from(context).inflate(R.layout.dialog_home_setinfo_layout, null);
		headImg = (ImageView) mView.findViewById(R.id.setinfo_head_img);
		maleRadio = (RadioButton) mView.findViewById(R.id.setinfo_sex_male);
		birthdayEdit = (EditText) mView.findViewById(R.id.setinfo_birthday_et);
		heightEdit = (EditText) mView.findViewById(R.id.setinfo_height_et);
		weightEdit = (EditText) mView.findViewById(R.id.setinfo_weight_et);
		homeCityEdit = (EditText) mView.findViewById(R.id.setinfo_homecity_et);
		liveCityEdit = (EditText) mView.findViewById(R.id.setinfo_livecity_et);
		headImg.setOnClickListener(this);
		mView.findViewById(R.id.home_set_dialog_close_btn).setOnClickListener(this);
		mView.findViewById(R.id.setinfo_submit_btn).setOnClickListener(this);
		setContentView(mView);
		eventManager = new EventManager(context);
		// Registered only here, while dismiss releases the manager.
		eventManager.addListener("regist_dialog_head_refresh", new AddUserInfoImageCallback(this));
	}

	public void setOtherLogin(boolean otherLogin) {
		this.otherLogin = otherLogin;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	/**
	 * setPhoneNumber, setPassWord and setCode must all be called before submit on the registration
	 * path, because register reads these fields.
	 */
	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getHeadUrl() {
		// Gives an empty avatar value when no head URL has been set.
		return StringUtils.nullToEmpty(headUrl);
	}

	/** 1 男，0 女 */
	public int getSex() {
		return maleRadio.isChecked() ? 1 : 0;
	}

	public String getBirthdayStr() {
		return birthdayEdit.getText().toString().trim();
	}

	public String getHeight() {
		return heightEdit.getText().toString().trim();
	}

	public String getWeight() {
		return weightEdit.getText().toString().trim();
	}

	public String getHomecity() {
		return homeCityEdit.getText().toString().trim();
	}

	public String getLivecity() {
		return liveCityEdit.getText().toString().trim();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setinfo_head_img:
			new UserHeadDialog(mContext, mIsBoottomLogin).showAtLocation(mView, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.home_set_dialog_close_btn:
			exitDialog = new ExitRegistDialog(mContext);
			// The exit button reports back to this onClick, so the R.id.exit_regist_btn case
			// handles it.
			exitDialog.setExitRegistOnClick(this);
			exitDialog.show();
			break;
		case R.id.exit_regist_btn:
			// exitDialog is set before its exit button can be clicked, since that button only
			// exists in the dialog built in the close case.
			exitDialog.dismiss();
			dismiss();
			// The "other_login_close" event goes out only for third-party login; plain
			// registration just closes.
			if (otherLogin) {
				eventManager.send("other_login_close", null);
			}
			break;
		case R.id.setinfo_submit_btn:
			if (otherLogin) {
				// No register request goes out in this mode; the fields stay readable through the
				// getters.
				eventManager.send("other_login_submit", null);
			} else {
				register();
			}
			break;
		}
	}

	private void register() {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("account", phoneNumber));
		params.add(new BasicNameValuePair("password", passWord));
		params.add(new BasicNameValuePair("code", code));
		// type is always "0" here, and sex comes from getSex as 1 or 0.
		params.add(new BasicNameValuePair("type", "0"));
		params.add(new BasicNameValuePair("sex", getSex() + ""));
		params.add(new BasicNameValuePair("birthday", getBirthdayStr()));
		params.add(new BasicNameValuePair("height", getHeight()));
		params.add(new BasicNameValuePair("weight", getWeight()));
		params.add(new BasicNameValuePair("homecity", getHomecity()));
		params.add(new BasicNameValuePair("livecity", getLivecity()));
		params.add(new BasicNameValuePair("avatar", getHeadUrl()));
		// The device gid is sent only when auto sync is on.
		if (application.isAutoSync()) {
			params.add(new BasicNameValuePair("gid", StringUtils.valueOf(Common.DEVICE_UUID)));
		}
		handler.setShow(true);
		RequestCommand.getInstance().requestUserRegister(mContext, handler, params);
	}

	/** 注册后取用户详细信息 */
	final void getUserDetailInfoRequest() {
		handler.setShow(true);
		RequestCommand.getInstance().requestUserDetailInfo(mContext, handler, credentials());
	}

	/** 取首页数据 */
	final void getNewPublicInfo() {
		ArrayList<NameValuePair> params = credentials();
		params.add(new BasicNameValuePair("androidIos", "1"));
		params.add(new BasicNameValuePair("channel", AppInfoUtil.getMetaDataString(mContext, "UMENG_CHANNEL")));
		handler.setShow(false);
		RequestCommand.getInstance().requesThreeHomePage(mContext, handler, params);
	}

	/**
	 * Uses the three h5 keys of the logged-in user, or the device gid when there is none, so the
	 * list is never empty.
	 */
	private ArrayList<NameValuePair> credentials() {
		UserLoginVo user = application.getUserLogin();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		if (user != null) {
			params.add(new BasicNameValuePair("h5_uid", user.getUid()));
			params.add(new BasicNameValuePair("h5_role", user.getRole()));
			params.add(new BasicNameValuePair("h5_key", user.getKey()));
		} else {
			params.add(new BasicNameValuePair("gid", StringUtils.valueOf(Common.DEVICE_UUID)));
		}
		return params;
	}

	@Override
	public void dismiss() {
		eventManager.release();
		super.dismiss();
	}
}
