/*
 * Lists the user's shipping addresses and opens AddressActivity to change one or to add one.
 * requestAddresses is the only place the list is fetched, and ManageAddressHandler gets the reply.
 * A tapped row's position indexes the addresses field, so that field must hold the same order as
 * the adapter's rows. Two event names each register their own AddressChangeListener instance.
 */
package com.h5.diet.activity.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.adapter.AddressListAdapter;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.model.info.AddressInfo;
import com.h5.diet.model.info.UserLoginVo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 管理收货地址：列表（点一行修改或删除）、新增（最多 10 个）。地址改动后重新加载。
 */
public class ManageAddressActivity extends BaseActivity {

	ListView addressListView;
	View emptyView;
	Button addAddressButton;
	AddressListAdapter addressAdapter;
	/**
	 * Starts empty, and item clicks look up the tapped position here, so it must match what the
	 * adapter shows.
	 */
	List<AddressInfo> addresses = new ArrayList<AddressInfo>();
	private ManageAddressHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_address);
		showTitle(true);
		showReturnButton(true);
		setTitleName("管理收货地址");
		addressListView = (ListView) findViewById(R.id.manage_address_lv);
		emptyView = findViewById(R.id.manage_address_empty);
		addAddressButton = (Button) findViewById(R.id.manage_address_add);
		addressAdapter = new AddressListAdapter(this, false);
		addressListView.setAdapter(addressAdapter);
		addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ManageAddressActivity.this, AddressActivity.class);
				// The AddressInfo is passed as a Serializable extra, which opens AddressActivity
				// in change mode with the delete button.
				intent.putExtra("address", addresses.get(position));
				startActivity(intent);
			}
		});
		addAddressButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No extra is passed, so AddressActivity opens in add mode.
				startActivity(new Intent(ManageAddressActivity.this, AddressActivity.class));
			}
		});
		// AddressActivity dispatches these after an add, a change or a delete.
		mEventManager.register("getAddressList", new AddressChangeListener(this));
		mEventManager.register("refresh_order_address_action", new AddressChangeListener(this));
		handler = new ManageAddressHandler(this, this);
		requestAddresses();
	}

	/**
	 * Sends the logged-in user's credentials, or none when nobody is logged in. It is
	 * package-visible, so other classes in this package can trigger a reload.
	 */
	final void requestAddresses() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		UserLoginVo vo = EnjoyApplication.getInstance().getUserLogin();
		if (vo != null) {
			params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			params.add(new BasicNameValuePair("h5_role", vo.getRole()));
			params.add(new BasicNameValuePair("h5_key", vo.getKey()));
		}
		RequestCommand.getInstance().requestAddress(this, handler, params);
	}
}
