/*
 * A bracelet settings hub that shows the battery level and a bind/unbind toggle, and opens the
 * user-info, base settings, reminder and alarm pages. onCreate registers BatteryReceiver for
 * braselet_show_battery. If the shared Bluetooth service exists, it also writes a battery-read
 * command to the bracelet; MyBraceletFragment broadcasts that action when a 0x15 reply arrives.
 * The bind label reflects the application's bound flag at creation. Unbinding first asks through
 * an AskDialog whose left button runs UnbindClickListener; binding sends a first-bind request.
 * Server replies go to BindResultHandler.
 */
package com.h5.diet.activity.bracelet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.bracelet.protocol.ReadBattery;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.ui.AskDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 手环设置：电量、绑定/解绑，以及个人信息、手环设置、提醒、闹钟各页的入口
 */
public class BraceletSetingActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	AskDialog myAlertDialog;
	TextView bracelet_txt_battery;
	TextView bind_bracelet_txt_result;
	private final HttpHandler handler = new BindResultHandler(this, this);
	private final BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bracelet_seting);
		setTitleName("手环设置");
		context = getApplicationContext();
		bracelet_txt_battery = (TextView) findViewById(R.id.bracelet_txt_battery);
		bind_bracelet_txt_result = (TextView) findViewById(R.id.bind_bracelet_txt_result);
		// The label is set once, here; it does not follow later bind changes on its own.
		bind_bracelet_txt_result.setText(mApplication.isBraceletBound() ? "解绑手环" : "绑定手环");
		bind_bracelet_txt_result.setOnClickListener(this);
		int[] rows = { R.id.bracelet_userbasic_rl, R.id.bracelet_base_set_rl, R.id.bracelet_notification_rl,
				R.id.bracelet_clock_rl };
		for (int row : rows) {
			findViewById(row).setOnClickListener(this);
		}
		registerReceiver(batteryReceiver, new IntentFilter("braselet_show_battery"));
		// Without a bound service no battery request is sent, and the label keeps its layout text.
		if (MyBraceletFragment.mBluetoothLeService != null) {
			MyBraceletFragment.mBluetoothLeService.setSetting(ReadBattery.read());
		}
	}

	@Override
	protected void onDestroy() {
		// Matches the registerReceiver call in onCreate and runs before super.onDestroy.
		unregisterReceiver(batteryReceiver);
		super.onDestroy();
	}

	/**
	 * Unlike the settings pages, there is no gid fallback, so a user who is not logged in sends no
	 * identity pairs.
	 */
	private List<NameValuePair> loginParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		UserLoginVo user = mApplication.getUserLogin();
		if (user != null) {
			params.add(new BasicNameValuePair("h5_uid", user.getUid()));
			params.add(new BasicNameValuePair("h5_role", user.getRole()));
			params.add(new BasicNameValuePair("h5_key", user.getKey()));
		}
		return params;
	}

	/** 服务器上绑定（flag 1）或解绑（flag 0）手环 */
	final void BindBlueBracelet(String address, String flag) {
		List<NameValuePair> params = loginParams();
		// uuid carries the bracelet address, added after the identity pairs.
		params.add(new BasicNameValuePair("uuid", address));
		params.add(new BasicNameValuePair("flag", flag));
		RequestCommand.getInstance().requestBindBracelet(context, handler, params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bind_bracelet_txt_result:
			if (mApplication.isBraceletBound()) {
				// The dialog is kept in myAlertDialog so the cancel button can dismiss it.
				myAlertDialog = new AskDialog.Builder(this, AskDialog.DialogModle.notitle).setContent("确定要解绑手环吗？")
						.setLeftButton("解绑", new UnbindClickListener(this))
						.setRightButton("取消", new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								myAlertDialog.dismiss();
							}
						}).show();
			} else {
				// When not bound, only the first-bind request with the login identity is sent; it
				// carries no bracelet address.
				RequestCommand.getInstance().requestFristBindBlue(context, handler, loginParams());
			}
			break;
		case R.id.bracelet_userbasic_rl:
			startActvity(this, BraceletUserBasicSetActivity.class);
			break;
		case R.id.bracelet_base_set_rl:
			startActvity(this, BraceletBaseSetActivity.class);
			break;
		case R.id.bracelet_notification_rl:
			startActvity(this, BraceletNotificationSetActivity.class);
			break;
		case R.id.bracelet_clock_rl:
			startActvity(this, BraceletClockActivity.class);
			break;
		}
	}
}
