/*
 * Lets the user keep one shipping address. On open it asks the server for the address list through
 * AddressEditHandler, and fillAddress copies a loaded address into the form. Save posts the
 * trimmed form fields plus credentials: as a new address while isNewAddress is true, otherwise as
 * an edit of addressId. isNewAddress starts true and addressId starts null, and neither is changed
 * in this class, so a save pressed before they are updated goes out as an add.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.model.info.AddressInfo;
import com.h5.diet.model.info.UserLoginVo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的收货地址（单个）：载入第一个地址填入表单，保存时修改它；还没有地址时保存为新增。
 */
public class EditMyAdressActivity extends BaseActivity {

	Context context;
	CommandResult addressCommand;
	String addressId;
	/**
	 * Decides add versus edit when saving, and stays true until a loaded address is recorded.
	 */
	boolean isNewAddress = true;
	private EditText receiverEdit, phoneEdit, provinceEdit, districtEdit, detailEdit;
	private CheckBox defaultCheck;
	private AddressEditHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);
		context = this;
		showTitle(true);
		showReturnButton(true);
		setTitleName("我的收货地址");
		receiverEdit = (EditText) findViewById(R.id.address_receiver);
		phoneEdit = (EditText) findViewById(R.id.address_phone);
		provinceEdit = (EditText) findViewById(R.id.address_province);
		districtEdit = (EditText) findViewById(R.id.address_district);
		detailEdit = (EditText) findViewById(R.id.address_detail);
		defaultCheck = (CheckBox) findViewById(R.id.address_default);
		// The shared address layout has a delete button, but this screen never deletes, so the
		// button is hidden.
		findViewById(R.id.address_delete).setVisibility(View.GONE);
		handler = new AddressEditHandler(this, this);
		findViewById(R.id.address_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<NameValuePair> params = credentials();
				params.add(new BasicNameValuePair("receiver", receiverEdit.getText().toString().trim()));
				params.add(new BasicNameValuePair("phone", phoneEdit.getText().toString().trim()));
				params.add(new BasicNameValuePair("province", provinceEdit.getText().toString().trim()));
				params.add(new BasicNameValuePair("district", districtEdit.getText().toString().trim()));
				params.add(new BasicNameValuePair("address", detailEdit.getText().toString().trim()));
				params.add(new BasicNameValuePair("defaultAdd", defaultCheck.isChecked() ? "1" : "0"));
				if (isNewAddress) {
					RequestCommand.getInstance().requestUpdateAddress(context, handler, params);
				} else {
					params.add(new BasicNameValuePair("id", addressId));
					RequestCommand.getInstance().requestEditAddress(context, handler, params);
				}
			}
		});
		// Sent last, after the views and the handler exist, because the reply fills those views.
		RequestCommand.getInstance().requestAddress(context, handler, credentials());
	}

	/**
	 * Must run after onCreate has found the views. The default box is checked only when defaultAdd
	 * equals 1.
	 */
	final void fillAddress(AddressInfo info) {
		receiverEdit.setText(info.getReceiver());
		phoneEdit.setText(info.getPhone());
		provinceEdit.setText(info.getProvince());
		districtEdit.setText(info.getDistrict());
		detailEdit.setText(info.getAddress());
		defaultCheck.setChecked(info.getDefaultAdd() == 1);
	}

	/**
	 * Returns a new list on each call, empty when no user is logged in.
	 */
	private List<NameValuePair> credentials() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		UserLoginVo vo = EnjoyApplication.getInstance().getUserLogin();
		if (vo != null) {
			params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			params.add(new BasicNameValuePair("h5_role", vo.getRole()));
			params.add(new BasicNameValuePair("h5_key", vo.getKey()));
		}
		return params;
	}
}
