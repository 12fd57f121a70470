/*
 * Lets the user pick four bracelet options from single-choice dialogs. onCreate restores the
 * auto-lock choice from the bracelet preferences file, defaulting to 10秒, wires the four rows to
 * onClick and requests the stored settings from the server. setBraceletData fills the
 * Bluetooth-disconnect row from a server list. getSaveBraceletData posts one type/value pair. Both
 * requests carry the identity pairs built by params(). Each row opens showChoice with its own type
 * number and current value, and BraceletSettingDialogListener handles the pick.
 */
package com.h5.diet.activity.bracelet;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.common.Common;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.BraceletSetDataEntity;
import com.h5.diet.model.info.BraceletSetEntity;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 手环设置：自动锁屏（写入手环并存在 bracelet/autoValue）、来电提醒、蓝牙断开提醒（写入手环并存到服务器，
 * 设置类型 1）、低电量提醒
 */
public class BraceletBaseSetActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	BraceletSetDataEntity braceletSetEntity;
	String autoValue, alertValue, blueValue, powerValue;
	TextView autoCloseTxt, alertDialogTxt, blueDisconTxt, powerLowTxt;
	/**
	 * Shadows the inherited handler, so server replies for this page go to BraceletSetHandler.
	 */
	private final HttpHandler handler = new BraceletSetHandler(this, this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bracelet_base_set);
		setTitleName("手环设置");
		context = getApplicationContext();
		autoCloseTxt = (TextView) findViewById(R.id.bracelet_auto_close_tv);
		alertDialogTxt = (TextView) findViewById(R.id.bracelet_alert_tv);
		blueDisconTxt = (TextView) findViewById(R.id.bracelet_blue_discon_tv);
		powerLowTxt = (TextView) findViewById(R.id.bracelet_power_low_tv);
		// Only the auto-lock value is kept locally; the other three values start null until the
		// server data or a dialog sets them.
		autoValue = getSharedPreferences("bracelet", MODE_PRIVATE).getString("autoValue", "10秒");
		autoCloseTxt.setText(autoValue);
		int[] rows = { R.id.bracelet_auto_close_rl, R.id.bracelet_alert_rl, R.id.bracelet_blue_discon_rl,
				R.id.bracelet_power_low_rl };
		for (int row : rows) {
			findViewById(row).setOnClickListener(this);
		}
		RequestCommand.getInstance().requestBraceletSetData(context, handler, params());
	}

	/**
	 * A logged-in user is identified by uid, role and key; otherwise only the device UUID is sent
	 * as gid. A fresh list is built on each call, so callers can append pairs without affecting
	 * other requests.
	 */
	private List<NameValuePair> params() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		UserLoginVo user = mApplication.getUserLogin();
		if (user != null) {
			params.add(new BasicNameValuePair("h5_uid", user.getUid()));
			params.add(new BasicNameValuePair("h5_role", user.getRole()));
			params.add(new BasicNameValuePair("h5_key", user.getKey()));
		} else {
			params.add(new BasicNameValuePair("gid", StringUtils.getString(Common.DEVICE_UUID)));
		}
		return params;
	}

	/** 服务器上的设置：类型 1 为蓝牙断开提醒 */
	final void setBraceletData(List<BraceletSetEntity> list) {
		if (list == null) {
			return;
		}
		for (BraceletSetEntity entity : list) {
			// Only entries of type "1" are used and other types are ignored; if several type "1"
			// entries arrive, the last one is shown.
			if ("1".equals(entity.getdType())) {
				blueValue = entity.getdOccur();
				blueDisconTxt.setText(blueValue);
			}
		}
	}

	/**
	 * Appends type and value after the identity pairs; the reply goes to the same handler as the
	 * initial load.
	 */
	final void getSaveBraceletData(String type, String value) {
		List<NameValuePair> params = params();
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("value", value));
		RequestCommand.getInstance().requestSaveBraceletSetData(context, handler, params);
	}

	private void showChoice(String title, int type, int arrayId, String current) {
		String[] options = getResources().getStringArray(arrayId);
		// If current is null or not in the array, the first option is preselected; if the value
		// appears twice, the last match is selected.
		int checked = 0;
		for (int i = 0; i < options.length; i++) {
			if (options[i].equals(current)) {
				checked = i;
			}
		}
		new AlertDialog.Builder(this).setTitle(title)
				.setSingleChoiceItems(options, checked, new BraceletSettingDialogListener(this, type, options)).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bracelet_auto_close_rl:
			// The type numbers passed to the dialog follow the row order, 1 to 4.
			showChoice("自动锁屏", 1, R.array.bracelet_auto_close_array, autoValue);
			break;
		case R.id.bracelet_alert_rl:
			showChoice("来电提醒", 2, R.array.bracelet_yes_no_array, alertValue);
			break;
		case R.id.bracelet_blue_discon_rl:
			showChoice("蓝牙断开提醒", 3, R.array.bracelet_yes_no_array, blueValue);
			break;
		case R.id.bracelet_power_low_rl:
			showChoice("低电量提醒", 4, R.array.bracelet_yes_no_array, powerValue);
			break;
		}
	}
}
