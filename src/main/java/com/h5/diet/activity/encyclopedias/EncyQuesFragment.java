/*
 * Shows a pull-up-to-load list of question types, fetched in pages of eight. loadList sends the
 * current start offset and page size with either the logged-in user's credentials or a guest id,
 * and EncyQuesResponseHandler appends each page to quesList and the adapter. LoadMoreListener
 * advances start before each further request, while reload, also run by the two registered events,
 * empties the list and begins again from offset zero. Tapping a row opens the answer screen, and
 * the lottery view opens the lottery screen.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.h5.diet.R;
import com.h5.diet.adapter.EncyQuesAdapter;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandResult;
import com.h5.diet.common.Common;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.EncyQues;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtils;
import com.h5.diet.view.ui.refresh.PullToRefreshBase;
import com.h5.diet.view.ui.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 百科问答列表
 */
public class EncyQuesFragment extends BaseFragment {
	private View rootView;
	PullToRefreshListView listView;
	private View lotteryButton;
	private HttpHandler handler;
	CommandResult responseCommand;

	/** 答题类型 */
	List<EncyQues> quesList;
	EncyQuesAdapter adapter;
	/**
	 * Offset of the next page; LoadMoreListener adds pageSize to it, so requests go out with start
	 * 0, 8, 16 and so on.
	 */
	int start = 0;
	int pageSize = 8;
	private EnjoyApplication app;
	private Context context;

	public EncyQuesFragment() {
		super();
		handler = new EncyQuesResponseHandler(this, context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler was built before the fragment had a context.
		handler.setContext(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_ency_ques, container, false);
		app = EnjoyApplication.getInstance();
		context = getActivity().getApplicationContext();
		initViews();
		reload();
		// Both registered events lead to reload.
		mEventManager.register("answer_over", new AnswerOverListener(this));
		mEventManager.register("answer_lottery", new LotteryResultListener(this));
		return rootView;
	}

	final void reload() {
		start = 0;
		pageSize = 8;
		// quesList stays null until the first page arrives; once it exists it is emptied and the
		// adapter told to redraw before the new first page is requested.
		if (quesList != null) {
			quesList.clear();
			adapter.notifyDataSetChanged();
		}
		loadList();
	}

	final void loadList() {
		UserLoginVo user = app.getUserLogin();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Logged-in requests carry uid, role and key; guests are identified instead by an id
		// derived from the device UUID.
		if (user != null) {
			params.add(new BasicNameValuePair("h5_uid", user.getUid()));
			params.add(new BasicNameValuePair("h5_role", user.getRole()));
			params.add(new BasicNameValuePair("h5_key", user.getKey()));
		} else {
			params.add(new BasicNameValuePair("gid", StringUtils.getGuestId(Common.DEVICE_UUID)));
		}
		params.add(new BasicNameValuePair("start", start + ""));
		params.add(new BasicNameValuePair("pageSize", pageSize + ""));
		handler.setShow(true);
		RequestCommand.getInstance().requestAskTypeList(context, handler, params);
	}

	private void initViews() {
		showTitle(false);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.ency_ques_lv);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new LoadMoreListener(this));
		adapter = new EncyQuesAdapter(app, context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new QuesItemClickListener(this));

		lotteryButton = rootView.findViewById(R.id.tv_lottery);
		lotteryButton.setOnClickListener(new LotteryClickListener(this));
	}

}
