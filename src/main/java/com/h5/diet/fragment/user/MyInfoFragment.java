/*
 * Shows the profile from the cached detail record and lets the user edit one field at a time.
 * Tapping a row opens the nickname screen or a bottom picker, and each picker gets this fragment
 * as its listener, so its confirm button arrives in the same onClick. save turns name and value
 * pairs into a profile update sent with the login keys, and UserDetailHandler receives both that
 * reply and the detail refresh made on every resume.
 */
package com.h5.diet.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.user.UserNameSetActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandResult;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtils;
import com.h5.diet.view.popwindow.BirthPlacePopWindow;
import com.h5.diet.view.popwindow.RulerHeightPop;
import com.h5.diet.view.popwindow.RulerWeightPop;
import com.h5.diet.view.popwindow.SelectPicPopupWindow;
import com.h5.diet.view.popwindow.SexSelectPopWindow;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 个人资料：昵称、性别、生日、家乡、身高、体重；每项用对应的选择器修改后保存到服务器。
 * menuWindow 为当前打开的选择器，保存成功后由 UserDetailHandler 关闭。
 */
public class MyInfoFragment extends BaseFragment implements View.OnClickListener {

	CommandResult command;
	PopupWindow menuWindow;
	UserDetailInfoVo userDetailInfoVo;
	EnjoyApplication mApplication;
	private UserDetailHandler handler;
	private View layout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mApplication = EnjoyApplication.getInstance();
		handler = new UserDetailHandler(this, getActivity());
		layout = inflater.inflate(R.layout.fragment_my_info, container, false);
		setTitleName(getString(R.string.user_row_detail));
		// Only the six rows are registered here; picker buttons reach onClick through the listener
		// passed to each picker.
		for (int id : new int[] { R.id.myinfo_nickname_layout, R.id.myinfo_sex_layout, R.id.myinfo_birthday_layout,
				R.id.myinfo_hometown_layout, R.id.myinfo_height_layout, R.id.myinfo_weight_layout }) {
			layout.findViewById(id).setOnClickListener(this);
		}
		// Shows cached detail at once; onResume then asks the server for a fresh copy.
		userDetailInfoVo = mApplication.getUserDetail();
		setData();
		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		getUserDetailInfoRequest();
	}

	@Override
	public void onClick(View v) {
		// An empty record stands in while detail is not loaded, so the pickers open with blank
		// values instead of failing on null.
		UserDetailInfoVo user = userDetailInfoVo != null ? userDetailInfoVo : new UserDetailInfoVo();
		switch (v.getId()) {
		case R.id.myinfo_nickname_layout:
			Intent intent = new Intent(getActivity(), UserNameSetActivity.class);
			intent.putExtra(UserNameSetActivity.EXTRA_NICK_NAME, user.getNickName());
			startActivity(intent);
			return;
		case R.id.myinfo_sex_layout:
			show(new SexSelectPopWindow(getActivity(), this));
			return;
		case R.id.myinfo_birthday_layout:
			show(new SelectPicPopupWindow(getActivity(), this, user.getBirthday(), false));
			return;
		case R.id.myinfo_hometown_layout:
			show(new BirthPlacePopWindow(getActivity(), this, user.getHomeProvince(), user.getHome()));
			return;
		case R.id.myinfo_height_layout:
			// The height is cut to an int: 172.6 opens the picker at "172".
			show(new RulerHeightPop(getActivity(), this, (int) user.getHeight() + ""));
			return;
		case R.id.myinfo_weight_layout:
			show(new RulerWeightPop(getActivity(), this, user.getWeight() + ""));
			return;
		case R.id.sex_select_pop_boy:
			save("sex", "1");
			break;
		case R.id.sex_select_pop_girl:
			save("sex", "0");
			break;
		case R.id.submit_btn:
			// Each confirm case casts menuWindow, so it relies on show having opened the matching
			// picker last.
			save("birthday", ((SelectPicPopupWindow) menuWindow).getBirthday());
			break;
		case R.id.my_bitrh_pop_submit_btn:
			BirthPlacePopWindow place = (BirthPlacePopWindow) menuWindow;
			String province = place.getProvinceStr(), city = place.getCityStr();
			// Both parts must be non-empty; otherwise nothing is saved and the picker stays open.
			if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
				save("home_province", province, "home", city);
			}
			break;
		case R.id.add_height_btn:
			save("height", ((RulerHeightPop) menuWindow).getHeightValue());
			break;
		case R.id.add_weight_btn:
			save("weight", ((RulerWeightPop) menuWindow).getWeightValue());
			break;
		default:
			break;
		}
	}

	private void show(PopupWindow window) {
		menuWindow = window;
		menuWindow.setAnimationStyle(R.style.PopupAnimation);
		menuWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
	}

	/** 保存成对给出的字段，如 save("sex", "1") */
	private void save(String... pairs) {
		// pairs must have even length: save("a", "1", "b") reads pairs[3] and throws
		// ArrayIndexOutOfBoundsException. Example: save("home_province", p, "home", c) adds two
		// fields after the three login keys.
		ArrayList<NameValuePair> params = loginParams();
		for (int i = 0; i < pairs.length; i += 2) {
			params.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
		}
		handler.setShow(true);
		RequestCommand.getInstance().modifyInfo(context, handler, params);
	}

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

	final void getUserDetailInfoRequest() {
		RequestCommand.getInstance().requestUserDetailInfo(context, handler, loginParams());
	}

	final void setData() {
		UserDetailInfoVo user = userDetailInfoVo;
		if (user == null) {
			return;
		}
		text(R.id.myinfo_nickname_tv, user.getNickName());
		// "1" shows male, "0" female, any other value is left blank.
		text(R.id.myinfo_sex_tv, "1".equals(user.getSex()) ? "男" : "0".equals(user.getSex()) ? "女" : "");
		text(R.id.myinfo_birthday_tv, user.getBirthday());
		text(R.id.myinfo_hometown_tv, StringUtils.valueOf(user.getHomeProvince()) + " " + StringUtils.valueOf(user.getHome()));
		// A height of zero or less shows blank; 172.6 shows "172cm" because it is cut to an int.
		text(R.id.myinfo_height_tv, user.getHeight() > 0 ? (int) user.getHeight() + "cm" : "");
		text(R.id.myinfo_weight_tv, user.getWeight() > 0 ? user.getWeight() + "kg" : "");
	}

	private void text(int id, String value) {
		((TextView) layout.findViewById(id)).setText(StringUtils.valueOf(value));
	}
}
