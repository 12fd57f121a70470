/*
 * Shows one shipping-address form and sends it to the server. With an address extra the form is
 * prefilled, save sends an edit carrying that address's id, and delete removes it. Without one,
 * the delete button is hidden and save sends a new address. Every request starts from
 * credentials() and replies to the one AddressResultHandler built with this activity, so any
 * reaction to a result happens there. The intent extras are read once in onCreate and kept in
 * fields.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
 * 新增、修改或删除一个收货地址。Extras: "address" (AddressInfo) to change or delete it, none to
 * add one; "MyPrizeActivity" true when a prize claim opened it (no success toast); "orderId" an
 * order to go back to confirming after the address is added.
 */
public class AddressActivity extends BaseActivity {

	Context context;
	CommandResult commandResult;
	boolean returnToConfirming;
	boolean suppressToast;
	String orderId;
	private AddressInfo address;
	private EditText receiverEdit, phoneEdit, provinceEdit, districtEdit, detailEdit;
	private CheckBox defaultCheck;
	private AddressResultHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);
		context = this;
		// Null when the screen is opened to add. This one null check drives the title, the
		// prefill, the delete button and which save request is sent.
		address = (AddressInfo) getIntent().getSerializableExtra("address");
		suppressToast = getIntent().getBooleanExtra("MyPrizeActivity", false);
		orderId = getIntent().getStringExtra("orderId");
		// Only a non-null orderId sets this flag, so an empty string still counts as present.
		returnToConfirming = orderId != null;
		handler = new AddressResultHandler(this, this);
		showTitle(true);
		showReturnButton(true);
		setTitleName(address == null ? "新增收货地址" : "修改收货地址");

		receiverEdit = (EditText) findViewById(R.id.address_receiver);
		phoneEdit = (EditText) findViewById(R.id.address_phone);
		provinceEdit = (EditText) findViewById(R.id.address_province);
		districtEdit = (EditText) findViewById(R.id.address_district);
		detailEdit = (EditText) findViewById(R.id.address_detail);
		defaultCheck = (CheckBox) findViewById(R.id.address_default);
		Button deleteButton = (Button) findViewById(R.id.address_delete);
		if (address != null) {
			receiverEdit.setText(address.getReceiver());
			phoneEdit.setText(address.getPhone());
			provinceEdit.setText(address.getProvince());
			districtEdit.setText(address.getDistrict());
			detailEdit.setText(address.getAddress());
			// The box is checked only when defaultAdd equals 1; any other value leaves it
			// unchecked. Save sends it back as "1" or "0".
			defaultCheck.setChecked(address.getDefaultAdd() == 1);
			deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Delete sends only the credentials and the address id, and the handler gets
					// the result.
					RequestCommand.getInstance().requestAddressDel(context, handler, credentials(), address.getId());
				}
			});
		} else {
			deleteButton.setVisibility(View.GONE);
		}
		findViewById(R.id.address_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new list is built on each click, so repeated saves do not pile up parameters.
				// Each field is trimmed, so an all-space entry is sent as an empty string. No
				// field is checked before sending.
				List<NameValuePair> params = credentials();
				params.add(new BasicNameValuePair("receiver", receiverEdit.getText().toString().trim()));
				params.add(new BasicNameValuePair("phone", phoneEdit.getText().toString().trim()));
				params.add(new BasicNameValuePair("province", provinceEdit.getText().toString().trim()));
				params.add(new BasicNameValuePair("district", districtEdit.getText().toString().trim()));
				params.add(new BasicNameValuePair("address", detailEdit.getText().toString().trim()));
				params.add(new BasicNameValuePair("defaultAdd", defaultCheck.isChecked() ? "1" : "0"));
				// Edit and add send the same fields. Only an edit appends the id, and the two go
				// to different request methods.
				if (address != null) {
					params.add(new BasicNameValuePair("id", address.getId()));
					RequestCommand.getInstance().requestEditAddress(context, handler, params);
				} else {
					RequestCommand.getInstance().requestUpdateAddress(context, handler, params);
				}
			}
		});
	}

	/**
	 * Builds a new mutable list on each call so callers can append to it. With no logged-in user
	 * it returns an empty list, and the request goes out without h5_uid, h5_role or h5_key.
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
