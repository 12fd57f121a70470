/*
 * Shows the user's current and target weight, reloaded from the server on every resume, and
 * records today's weight through a ruler popup. One HttpHandler serves both requests and tells
 * them apart by command key. A body-info reply fills the two labels, while a save reply shows a
 * toast and starts another body-info load. Tapping the target row opens EditMyWeightActivity, and
 * its change shows here on return through onResume.
 */
package com.h5.diet.activity.weight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.common.CommandCode;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.model.info.UserWeightInfo;
import com.h5.diet.util.ToastUtil;
import com.h5.diet.view.popwindow.RulerWeightPop;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 体重管理：当前体重与目标体重；用刻度尺记录今天的体重，点目标体重进入修改。
 */
public class WeightActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	RulerWeightPop rulerweightPop;
	private TextView currentText, targetText;

	private final HttpHandler handler = new HttpHandler(null) {
		@Override
		public void onSuccess(int key, String message, Object object) {
			if (key == CommandCode.USER_BODY_INFO) {
				UserWeightInfo info = (UserWeightInfo) object;
				// Zero or negative weights leave the label empty rather than showing "0.0kg".
				currentText.setText(info.getWeight() > 0 ? info.getWeight() + "kg" : "");
				targetText.setText(info.getTargetWeight() > 0 ? info.getTargetWeight() + "kg" : "");
			} else if (key == CommandCode.SAVE_USER_WEIGHT) {
				ToastUtil.show(context, "体重已记录");
				// Reloads after a save so the current-weight label shows the newly recorded value.
				loadWeight();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weight);
		context = this;
		setTitleName(getString(R.string.user_row_weight));
		currentText = (TextView) findViewById(R.id.weight_current_tv);
		targetText = (TextView) findViewById(R.id.weight_target_tv);
		findViewById(R.id.weight_target_layout).setOnClickListener(this);
		findViewById(R.id.weight_record_btn).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate also refreshes the labels after returning from the
		// target-weight editor.
		loadWeight();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weight_target_layout:
			startActivity(new Intent(this, EditMyWeightActivity.class));
			break;
		case R.id.weight_record_btn:
			// The ruler starts from the shown current weight with "kg" stripped, e.g. "62.5kg"
			// becomes "62.5"; an empty label passes an empty string.
			rulerweightPop = new RulerWeightPop(this, this, currentText.getText().toString().replace("kg", ""));
			rulerweightPop.setAnimationStyle(R.style.PopupAnimation);
			rulerweightPop.showAtLocation(currentText, Gravity.BOTTOM, 0, 0);
			break;
		// This case expects rulerweightPop to have been set by the record-button case.
		case R.id.add_weight_btn:
			ArrayList<NameValuePair> params = loginParams();
			params.add(new BasicNameValuePair("weight", rulerweightPop.getWeightValue()));
			rulerweightPop.dismiss();
			RequestCommand.getInstance().requestSaveUserWeight(context, handler, params);
			break;
		default:
			break;
		}
	}

	private void loadWeight() {
		RequestCommand.getInstance().requestUserBodyInfo(context, handler, loginParams());
	}

	/**
	 * Builds a new list on each call holding the logged-in user's uid, role and key. It returns an
	 * empty list when nobody is logged in, so callers can append their own fields.
	 */
	private ArrayList<NameValuePair> loginParams() {
		UserLoginVo loginVo = mApplication.getUserLogin();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		if (loginVo != null) {
			params.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
		}
		return params;
	}
}
