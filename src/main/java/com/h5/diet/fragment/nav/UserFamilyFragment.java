/*
 * Shows the user's family members in a list built in code, fetching them from the server when the
 * view is created. Server replies go to one shared HttpHandler, and that handler, not shown here,
 * is what fills the list and the local store. The edit button, the back action and the
 * familyname_refresh event are each handled by their own listener class, given this fragment.
 * getFamilyInfo and getUserDetailInfoRequest differ only in the request made and whether the
 * handler shows progress.
 */
package com.h5.diet.fragment.nav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandResult;
import com.h5.diet.dao.PersonDao;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.Person;
import com.h5.diet.model.info.UserLoginVo;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的家人：从服务器取家人列表显示并存入本地，"编辑"打开家人编辑页，返回键关闭宿主页面。
 */
public class UserFamilyFragment extends BaseFragment {

	CommandResult command;
	EnjoyApplication mApplication;
	String birthday;
	PopupWindow menuWindow;
	/**
	 * FamilyAdapter reads this field on every call, so whoever fills or replaces it must then call
	 * notifyDataSetChanged on userFamilyAdapter.
	 */
	List<Person> list = new ArrayList<Person>();
	BaseAdapter userFamilyAdapter;
	boolean isAddFamily;
	private PersonDao personDao;

	/**
	 * Built when the fragment object is constructed, before it is attached, so onCreateView hands
	 * it the host activity below.
	 */
	HttpHandler handler = new FamilyRequestHandler(this, context);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mApplication = EnjoyApplication.getInstance();
		personDao = new PersonDao(getActivity());
		handler.setContext(getActivity());
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		Button editButton = new Button(getActivity());
		editButton.setText("编辑");
		editButton.setOnClickListener(new OpenFamilyEditListener(this));
		ListView listView = new ListView(getActivity());
		userFamilyAdapter = new FamilyAdapter();
		listView.setAdapter(userFamilyAdapter);
		layout.addView(editButton);
		layout.addView(listView);
		setTitleName("我的家人");
		setLeftClick(new FinishActivityListener(this));
		// Keeps this fragment reachable from the event manager, so a rename elsewhere can trigger
		// a refresh here.
		mEventManager.addListener("familyname_refresh", new FamilyRefreshListener(this));
		getFamilyInfo();
		return layout;
	}

	private List<NameValuePair> loginParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		UserLoginVo loginVo = mApplication.getUserLogin();
		// With no login, the list stays empty and the request is still sent without credentials.
		if (loginVo != null) {
			params.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
		}
		return params;
	}

	/** 家人列表 */
	final void getFamilyInfo() {
		// Shows progress for the list request; the detail request below turns it off so it runs
		// quietly.
		handler.setShow(true);
		RequestCommand.getInstance().requestUserFamilyList(context, handler, loginParams());
	}

	/** 用户详情（家人数等） */
	final void getUserDetailInfoRequest() {
		handler.setShow(false);
		RequestCommand.getInstance().requestUserDetailInfo(context, handler, loginParams());
	}

	/** 本地保存尚未保存的家人，供体控计划切换家人使用 */
	final void addFamily(List<Person> persons) {
		for (Person person : persons) {
			// Skips any person whose id is already stored, so calling this again with the same
			// list saves nothing twice.
			if (!personDao.hasPerson(person.getId())) {
				personDao.savePerson(person);
			}
		}
	}

	private class FamilyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled view only when it is a TextView; otherwise a new one is made.
			TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getActivity());
			// Padding is in raw pixels, not density-scaled units.
			view.setPadding(24, 24, 24, 24);
			view.setText(list.get(position).getFname());
			return view;
		}
	}
}
