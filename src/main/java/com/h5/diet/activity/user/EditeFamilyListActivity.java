/*
 * Lists the family members, fills a name and birthday form from a tapped member's detail, and
 * sends add, update or delete requests. Every request goes through one FamilyEditHandler, which
 * reads and writes the fields here. editingId and deletingId carry the target between a request
 * and its reply. The birthday comes from a popup whose submit button reports back to this
 * activity's onClick.
 */
package com.h5.diet.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.dao.PersonDao;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.model.entity.Person;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.ToastUtil;
import com.h5.diet.view.popwindow.SelectPicPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 编辑家人：列表中点一位家人可修改其昵称和生日，点删除可删除；未选中家人时保存即添加新家人。
 */
public class EditeFamilyListActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	/**
	 * Backs the adapter; it is final and changed in place, so the adapter keeps reading the same
	 * list.
	 */
	final List<Person> persons = new ArrayList<Person>();
	/** 正在修改的家人编号，null 表示添加 */
	String editingId;
	/**
	 * Set by each delete tap and read when the delete reply arrives.
	 */
	String deletingId;
	EditText nameEdit;
	TextView birthdayText;
	Button saveButton;
	/**
	 * Created on each birthday tap and read when its submit button is pressed.
	 */
	SelectPicPopupWindow menuWindow;
	PersonDao personDao;
	BaseAdapter adapter;
	private FamilyEditHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_family_list);
		context = this;
		personDao = new PersonDao(this);
		handler = new FamilyEditHandler(this, this);
		setTitleName(getString(R.string.user_family_edit_title));
		nameEdit = (EditText) findViewById(R.id.family_edit_name_et);
		birthdayText = (TextView) findViewById(R.id.family_edit_birthday_tv);
		saveButton = (Button) findViewById(R.id.family_edit_save_btn);
		birthdayText.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		ListView listView = (ListView) findViewById(R.id.family_edit_list);
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return persons.size();
			}

			@Override
			public Object getItem(int position) {
				return persons.get(position);
			}

			@Override
			public long getItemId(int position) {
				// Row position doubles as id; the item click looks the person up by position.
				return position;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				// Recycled rows are reused and rebound, including a new delete listener for the
				// current person.
				View row = convertView != null ? convertView
						: getLayoutInflater().inflate(R.layout.item_edit_family, parent, false);
				final Person person = persons.get(position);
				((TextView) row.findViewById(R.id.item_family_name_tv)).setText(person.getFname());
				row.findViewById(R.id.item_family_delete_btn).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						deletingId = person.getId();
						ArrayList<NameValuePair> params = loginParams();
						params.add(new BasicNameValuePair("id", deletingId));
						// Deletion is sent straight away, with no confirmation step.
						RequestCommand.getInstance().familyDelete(context, handler, params);
					}
				});
				return row;
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the detail request is made here; the form is filled when its reply arrives.
				RequestCommand.getInstance().familyDetail(context, handler, persons.get(position).getId(), loginParams());
			}
		});
		loadFamily();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.family_edit_birthday_tv:
			// Opens with the birthday currently shown, and this activity as the click listener of
			// its buttons.
			menuWindow = new SelectPicPopupWindow(this, this, birthdayText.getText().toString(), false);
			menuWindow.setAnimationStyle(R.style.PopupAnimation);
			menuWindow.showAtLocation(birthdayText, Gravity.BOTTOM, 0, 0);
			break;
		// submit_btn lives in the popup, so this case relies on an earlier birthday tap having
		// created menuWindow.
		case R.id.submit_btn:
			birthdayText.setText(menuWindow.getBirthday());
			menuWindow.dismiss();
			break;
		case R.id.family_edit_save_btn:
			String name = nameEdit.getText().toString().trim();
			// An empty or blank name stops here with a toast and no request.
			if (name.length() == 0) {
				ToastUtil.show(context, getString(R.string.user_family_name_empty));
				return;
			}
			ArrayList<NameValuePair> params = loginParams();
			params.add(new BasicNameValuePair("fname", name));
			params.add(new BasicNameValuePair("birthday", birthdayText.getText().toString()));
			handler.setShow(true);
			// No editingId means the form is adding; after a detail reply it holds that person's
			// id, and the save becomes an update.
			if (editingId == null) {
				RequestCommand.getInstance().familyAdd(context, handler, params);
			} else {
				RequestCommand.getInstance().familyUpdate(context, handler, editingId, params);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns a new list on each call, so callers can append their own fields; it is empty when no
	 * user is logged in.
	 */
	final ArrayList<NameValuePair> loginParams() {
		UserLoginVo loginVo = mApplication.getUserLogin();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		if (loginVo != null) {
			params.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
		}
		return params;
	}

	final void loadFamily() {
		RequestCommand.getInstance().requestUserFamilyList(context, handler, loginParams());
	}

	/** 表单回到添加状态 */
	final void resetForm() {
		editingId = null;
		nameEdit.setText("");
		birthdayText.setText("");
		saveButton.setText(R.string.user_family_add);
	}
}
