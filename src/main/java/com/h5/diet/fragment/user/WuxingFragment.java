/*
 * Element result page. As soon as its view is built, it requests the user's result with the
 * current credentials, and WuxingHandler receives the reply. refreshData writes the birthday,
 * element and content of elementInfo into three text views. elementInfo must therefore be set, and
 * the view created, before refreshData is called.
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
import com.h5.diet.model.info.ElementInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 五行属性：按用户生日请求五行评测结果并显示。
 */
public class WuxingFragment extends BaseFragment {

	CommandResult command;
	ElementInfo elementInfo;
	private View layout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.fragment_wuxing, container, false);
		// Falls back to an empty title when no arguments or no typeName are given.
		setTitleName(getArguments() != null ? StringUtils.valueOf(getArguments().getString("typeName")) : "");
		UserLoginVo loginVo = EnjoyApplication.getInstance().getUserLogin();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		// Credentials are added only when someone is logged in; otherwise the request goes out
		// with no parameters.
		if (loginVo != null) {
			params.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
		}
		RequestCommand.getInstance().requestUserWuxing(context, new WuxingHandler(this, getActivity()), params);
		return layout;
	}

	final void refreshData() {
		((TextView) layout.findViewById(R.id.wuxing_birthday_tv)).setText(StringUtils.valueOf(elementInfo.getBirthday()));
		((TextView) layout.findViewById(R.id.wuxing_element_tv)).setText(StringUtils.valueOf(elementInfo.getElement()));
		((TextView) layout.findViewById(R.id.wuxing_content_tv)).setText(StringUtils.valueOf(elementInfo.getContent()));
	}
}
