/*
 * Profile home page that switches between the signed-in rows and the login/register rows.
 * onCreateView routes the four clickable areas to one shared listener. onResume reads the current
 * login and detail from the application and refreshes the rows each time the page becomes visible.
 * saveUserBirthday sends the picked birthday with the user's credentials and leaves the reply to
 * BirthdaySaveHandler.
 */
package com.h5.diet.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandResult;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtils;
import com.h5.diet.view.popwindow.SelectPicPopupWindow;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 个人中心首页：昵称（进入个人信息）、五行属性；未登录时显示登录、注册按钮。
 */
public class UserFragment extends BaseFragment {

	EnjoyApplication mApplication;
	SelectPicPopupWindow menuWindow;
	View layout;
	CommandResult command;
	String birthday;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mApplication = EnjoyApplication.getInstance();
		layout = inflater.inflate(R.layout.fragment_user, container, false);
		// Without arguments, or without a typeName, the title falls back to an empty string.
		title = getArguments() != null ? StringUtils.valueOf(getArguments().getString("typeName")) : "";
		setTitleName(title);
		UserFragmentClickListener listener = new UserFragmentClickListener(this);
		for (int id : new int[] { R.id.user_layout, R.id.wuxing_layout, R.id.fragment_user_login_btn,
				R.id.fragment_user_register_btn }) {
			layout.findViewById(id).setOnClickListener(listener);
		}
		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		UserDetailInfoVo detail = mApplication.getUserDetail();
		// Both the login and the detail must be present. A login without a loaded detail still
		// shows the login rows.
		boolean logged = mApplication.getUserLogin() != null && detail != null;
		layout.findViewById(R.id.user_info_rows).setVisibility(logged ? View.VISIBLE : View.GONE);
		layout.findViewById(R.id.user_login_rows).setVisibility(logged ? View.GONE : View.VISIBLE);
		if (logged) {
			((TextView) layout.findViewById(R.id.user_name_tv)).setText(StringUtils.valueOf(detail.getNickName()));
			((TextView) layout.findViewById(R.id.user_wuxing_tv)).setText(StringUtils.valueOf(detail.getPhasesName()));
		}
	}

	/** 保存生日，成功后进入五行属性 */
	final void saveUserBirthday() {
		// menuWindow must already hold a popup here, since the birthday is read from it. The value
		// is also kept in the birthday field.
		birthday = menuWindow.getBirthday();
		UserLoginVo loginVo = mApplication.getUserLogin();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		// Credentials are added only for a logged-in user, but the birthday is sent either way.
		if (loginVo != null) {
			params.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
		}
		params.add(new BasicNameValuePair("birthday", birthday));
		RequestCommand.getInstance().modifyInfo(context, new BirthdaySaveHandler(this, getActivity()), params);
	}
}
