/*
 * Lists shipping addresses with receiver, phone and a one-line address, marking the default
 * address with a prefix. In selection mode each row also shows a checkbox that mirrors the item's
 * selected flag; otherwise the checkbox is hidden. setData does not refresh, so the caller calls
 * notifyDataSetChanged.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.model.info.AddressInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表：收货人、电话、地址；选择模式下每行有一个勾选框（selected == 1 为选中）。
 */
public class AddressListAdapter extends BaseAdapter {

	private final Context context;
	private final boolean selectable;
	private List<AddressInfo> addresses = new ArrayList<AddressInfo>();

	public AddressListAdapter(Context context, boolean selectable) {
		this.context = context;
		this.selectable = selectable;
	}

	public void setData(List<AddressInfo> addresses) {
		// Null becomes an empty list, so getCount and getView never see null.
		this.addresses = addresses == null ? new ArrayList<AddressInfo>() : addresses;
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.address_item, parent, false);
		}
		// The address line joins province, district and street with no separator, and starts with
		// "[默认] " when defaultAdd is 1.
		AddressInfo info = addresses.get(position);
		((TextView) convertView.findViewById(R.id.address_item_name)).setText(info.getReceiver());
		((TextView) convertView.findViewById(R.id.address_item_phone)).setText(info.getPhone());
		((TextView) convertView.findViewById(R.id.address_item_detail)).setText(
				(info.getDefaultAdd() == 1 ? "[默认] " : "") + info.getProvince() + info.getDistrict() + info.getAddress());
		CheckBox check = (CheckBox) convertView.findViewById(R.id.address_item_check);
		check.setVisibility(selectable ? View.VISIBLE : View.GONE);
		// The checked state is set on every bind so a recycled row drops the previous row's state;
		// there is no listener here, so selection changes only through the data.
		check.setChecked(info.getSelected() == 1);
		return convertView;
	}
}
