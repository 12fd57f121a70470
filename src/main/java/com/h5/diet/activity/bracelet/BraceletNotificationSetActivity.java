/*
 * Shows two yes/no reminders, for drinking water and for sitting too long, and saves each choice
 * to the server. onCreate wires both rows and requests the stored settings with the same identity
 * pairs used for saving. setBraceletData writes the returned values into the two labels. Picking
 * an option updates its label at once, posts the save and closes the dialog.
 */
package com.h5.diet.activity.bracelet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
 * 提醒设置：喝水提醒（设置类型 3）、久坐提醒（设置类型 4），从服务器读取并保存
 */
public class BraceletNotificationSetActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	BraceletSetDataEntity braceletSetEntity;
	private TextView drinkTxt, sitTxt;
	/**
	 * Shadows the inherited handler, so load and save replies go to NotificationSetHandler.
	 */
	private final HttpHandler handler = new NotificationSetHandler(this, this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bracelet_notification_set);
		setTitleName("提醒设置");
		context = getApplicationContext();
		drinkTxt = (TextView) findViewById(R.id.bracelet_drink_remind_tv);
		sitTxt = (TextView) findViewById(R.id.bracelet_sit_remind_tv);
		findViewById(R.id.bracelet_drink_remind_rl).setOnClickListener(this);
		findViewById(R.id.bracelet_sit_remind_rl).setOnClickListener(this);
		RequestCommand.getInstance().requestBraceletSetData(context, handler, params());
	}

	/**
	 * Logged-in users send uid, role and key; others send only the device UUID as gid. A new list
	 * on each call lets choose() append type and value safely.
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

	final void setBraceletData(List<BraceletSetEntity> list) {
		if (list == null) {
			return;
		}
		for (BraceletSetEntity entity : list) {
			// Other setting types are skipped; if one type appears several times, the last entry
			// is shown.
			if ("3".equals(entity.getdType())) {
				drinkTxt.setText(entity.getdOccur());
			} else if ("4".equals(entity.getdType())) {
				sitTxt.setText(entity.getdOccur());
			}
		}
	}

	private void choose(String title, final String type, final TextView target) {
		final String[] options = getResources().getStringArray(R.array.bracelet_yes_no_array);
		new AlertDialog.Builder(this).setTitle(title)
				.setSingleChoiceItems(options, -1, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The label changes before the server replies, so it shows the choice
						// whatever the save result.
						target.setText(options[which]);
						List<NameValuePair> params = params();
						params.add(new BasicNameValuePair("type", type));
						params.add(new BasicNameValuePair("value", options[which]));
						RequestCommand.getInstance().requestSaveBraceletSetData(context, handler, params);
						dialog.dismiss();
					}
				}).show();
	}

	@Override
	public void onClick(View v) {
		// Any view other than the drink row opens the sit-reminder dialog.
		if (v.getId() == R.id.bracelet_drink_remind_rl) {
			choose("喝水提醒", "3", drinkTxt);
		} else {
			choose("久坐提醒", "4", sitTxt);
		}
	}
}
