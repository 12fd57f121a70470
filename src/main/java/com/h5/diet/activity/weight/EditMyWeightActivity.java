/*
 * Lets the user pick a target weight from a popup selector and saves it to the server along with
 * the login credentials. Tapping the target text opens the popup, and the popup's confirm button
 * reports back through this same click listener. The screen closes when the save request succeeds.
 */
package com.h5.diet.activity.weight;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.popwindow.AddWeightRePopWindow;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 目标体重：用体重选择器选择后保存，保存成功后返回。
 */
public class EditMyWeightActivity extends BaseActivity implements View.OnClickListener {

	AddWeightRePopWindow weightPop;
	private TextView targetText;

	/**
	 * Only onSuccess is overridden, so only a successful reply closes the screen.
	 */
	private final HttpHandler handler = new HttpHandler(null) {
		@Override
		public void onSuccess(int key, String message, Object object) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_my_weight);
		setTitleName(getString(R.string.user_target_weight));
		targetText = (TextView) findViewById(R.id.edit_weight_target_tv);
		targetText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.edit_weight_target_tv) {
			// Each tap builds a new popup that starts at 65.0, with this activity as its click
			// listener.
			weightPop = new AddWeightRePopWindow(this, this, "65.0", "", "");
			weightPop.showAtLocation(targetText, Gravity.BOTTOM, 0, 0);
		} else if (v.getId() == R.id.add_weight_btn) {
			// The label gets the unit suffix, e.g. 70.5 shows as "70.5kg", while the request below
			// sends the bare value.
			targetText.setText(weightPop.getWeightValue() + "kg");
			weightPop.dismiss();
			UserLoginVo loginVo = mApplication.getUserLogin();
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			if (loginVo != null) {
				params.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
				params.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
				params.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
			}
			params.add(new BasicNameValuePair("targetWeight", weightPop.getWeightValue()));
			RequestCommand.getInstance().requestSaveUserBodyInfo(this, handler, params);
		}
	}
}
