/*
 * Lets the user edit a nickname that is prefilled from the launching intent. When the title bar's
 * right button is tapped, it sends the nickname to the server together with the logged-in user's
 * credentials, and the reply goes to a ModifyNicknameHandler built with this activity.
 */
package com.h5.diet.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.ToastUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 修改昵称（标题栏右侧按钮保存）。
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

	CommandResult result;
	Context context;
	private EditText nameEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_family_name_set);
		context = this;
		setTitleName(getString(R.string.user_row_nickname));
		nameEdit = (EditText) findViewById(R.id.family_name_et);
		// Reads the extra key defined on UserNameSetActivity, so both screens share one key for
		// the current nickname; a missing extra leaves the field empty.
		nameEdit.setText(getIntent().getStringExtra(UserNameSetActivity.EXTRA_NICK_NAME));
		setNextText(getString(R.string.user_save));
		setNextButtonListener(this);
	}

	@Override
	public void onClick(View v) {
		String nickName = nameEdit.getText().toString();
		// An empty nickname stops here with a toast and sends no request; text made only of spaces
		// still passes, since nothing trims it.
		if (nickName.length() == 0) {
			ToastUtil.show(context, getString(R.string.input_nickname));
			return;
		}
		UserLoginVo loginVo = mApplication.getUserLogin();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		// With no logged-in user the three credential fields are left out, and only nickName is
		// sent.
		if (loginVo != null) {
			params.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
		}
		params.add(new BasicNameValuePair("nickName", nickName));
		RequestCommand.getInstance().modifyInfo(context, new ModifyNicknameHandler(this, this), params);
	}
}
