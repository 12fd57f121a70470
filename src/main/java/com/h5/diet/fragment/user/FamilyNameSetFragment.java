/*
 * Edits the user's nickname: the field is pre-filled from the nickName argument, and the title
 * bar's right button triggers a listener given this fragment. saveUserName then sends the login
 * keys plus the nickname to the profile update request, with a new reply handler per save.
 */
package com.h5.diet.fragment.user;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandResult;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.model.info.UserLoginVo;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 修改昵称：标题栏右侧按钮保存（参数 nickName 为当前昵称）。
 */
public class FamilyNameSetFragment extends BaseFragment {

	CommandResult command;
	String nickName;
	EditText nameEditText;
	Resources res;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		res = getResources();
		View view = inflater.inflate(R.layout.fragment_family_name_set, container, false);
		nameEditText = (EditText) view.findViewById(R.id.family_name_et);
		// Without arguments the field starts empty.
		if (getArguments() != null) {
			nameEditText.setText(getArguments().getString("nickName"));
		}
		setTitleName(getString(R.string.user_row_nickname));
		showNextButton(true);
		setNextName(getString(R.string.user_save));
		setNextButtonListener(new FamilyNameSubmitListener(this));
		return view;
	}

	/**
	 * Sends the nickName field as it stands; it does not read nameEditText, so the value must be
	 * placed in nickName before calling.
	 */
	final void saveUserName() {
		UserLoginVo loginVo = EnjoyApplication.getInstance().getUserLogin();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		// With no login, only nickName is sent.
		if (loginVo != null) {
			params.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
		}
		params.add(new BasicNameValuePair("nickName", nickName));
		RequestCommand.getInstance().modifyInfo(context, new FamilyNameSaveHandler(this, getActivity()), params);
	}
}
