/*
 * Runs the weight page: creating the view binds the widgets, registers for the "reset_weight_view"
 * event, and sends two requests. One asks for the target-weight comparison and the other for the
 * daily weight history. Every request carries the current user's login fields from loginParams,
 * and the one `handler` receives the responses. The modify button opens a weight picker popup, and
 * the popup's confirm button comes back into onClick, which stores the value in weightStr and
 * sends it to be saved. refreshData writes the target-weight line from pkResultEntity once a
 * response has filled it.
 */
package com.h5.diet.activity.bracelet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandResult;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.PKResultEntity;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.model.info.WeightHistoryInfo;
import com.h5.diet.view.popwindow.AddWeightRePopWindow;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 体重页：今日体重、与目标体重的对比、记录或修改今日体重；个人信息里体重改变后（reset_weight_view）重新加载。
 */
public class MyWeightFragment extends BaseFragment implements View.OnClickListener {

	CommandResult command;
	PKResultEntity pkResultEntity;
	WeightHistoryInfo weightHistoryInfo;
	String weightStr;
	String typeDesc = "日";
	TextView bracelet_weight_todayweight_desc_tv;
	TextView bracelet_weight_todayweight_tv;
	TextView bracelet_weight_sort_tv;
	Button bracelet_weight_modify_bt;
	private TextView bracelet_weight_pk_tv;
	private AddWeightRePopWindow weightPop;
	private View layout;
	/**
	 * One handler instance serves the comparison, history and save requests alike; it is built
	 * with this fragment and a null second argument.
	 */
	private final HttpHandler handler = new WeightHttpHandler(this, null);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.fragment_my_weight, container, false);
		showTitle(false);
		bracelet_weight_todayweight_desc_tv = (TextView) layout.findViewById(R.id.bracelet_weight_todayweight_desc_tv);
		bracelet_weight_todayweight_tv = (TextView) layout.findViewById(R.id.bracelet_weight_todayweight_tv);
		bracelet_weight_sort_tv = (TextView) layout.findViewById(R.id.bracelet_weight_sort_tv);
		bracelet_weight_modify_bt = (Button) layout.findViewById(R.id.bracelet_weight_modify_bt);
		bracelet_weight_pk_tv = (TextView) layout.findViewById(R.id.bracelet_weight_pk_tv);
		bracelet_weight_modify_bt.setOnClickListener(this);
		// The event name must match the one sent when weight changes in personal info;
		// InitDataListener is handed this fragment.
		mEventManager.register("reset_weight_view", new InitDataListener(this));
		initData();
		return layout;
	}

	final void initData() {
		RequestCommand.getInstance().requestPKResult(context, handler, loginParams());
		// Only the daily ("D") history is loaded at start; requestSort can also be called with "W"
		// or "M".
		requestSort("D");
	}

	/** 体重历史：D 按日，W 按周，M 按月 */
	final void requestSort(String type) {
		// loginParams builds a new list on every call, so adding "type" here never leaks into
		// another request's parameters.
		List<NameValuePair> params = loginParams();
		params.add(new BasicNameValuePair("type", type));
		RequestCommand.getInstance().requestUserWeightHistoryInfo(context, handler, params);
	}

	final void refreshData() {
		// The line is only written after a response has set pkResultEntity with a non-empty
		// weight; a null desc prints as nothing, e.g. target "55" with desc null gives "目标体重 55kg
		// ".
		if (pkResultEntity != null && !TextUtils.isEmpty(pkResultEntity.getWeight())) {
			bracelet_weight_pk_tv.setText("目标体重 " + pkResultEntity.getTarget() + "kg  "
					+ (pkResultEntity.getDesc() == null ? "" : pkResultEntity.getDesc()));
		}
	}

	private List<NameValuePair> loginParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		UserLoginVo user = EnjoyApplication.getInstance().getUserLogin();
		// With no logged-in user the list stays empty and the request goes out without h5_uid,
		// h5_role or h5_key.
		if (user != null) {
			params.add(new BasicNameValuePair("h5_uid", user.getUid()));
			params.add(new BasicNameValuePair("h5_role", user.getRole()));
			params.add(new BasicNameValuePair("h5_key", user.getKey()));
		}
		return params;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bracelet_weight_modify_bt:
			// The picker starts at "60.0" until a weight has been confirmed in this fragment,
			// because weightStr is only set by the confirm branch below.
			weightPop = new AddWeightRePopWindow(getActivity(), this, TextUtils.isEmpty(weightStr) ? "60.0" : weightStr,
					"", "");
			weightPop.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
			break;
		// The popup was built with this fragment as its click listener, so its confirm button
		// lands here; weightPop is the one opened by the branch above.
		case R.id.add_weight_btn:
			weightStr = weightPop.getWeightValue();
			weightPop.dismiss();
			List<NameValuePair> params = loginParams();
			params.add(new BasicNameValuePair("weight", weightStr));
			RequestCommand.getInstance().requestSaveUserWeight(context, handler, params);
			break;
		}
	}
}
