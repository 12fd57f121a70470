/*
 * Shows found bracelets as a single-choice list of name and address. A tap checks only that device
 * in the shared list, redraws, and passes its name, address and manufacturer to the listener. The
 * list belongs to the caller, so the checked flags set here are visible to it.
 */
package com.h5.diet.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.h5.diet.model.info.BlueDeviceInfo;

import java.util.ArrayList;

/**
 * 搜索到多个手环时的单选列表；选中另一只手环时通知 AddressChangeListener
 */
public class BraceletAddressAdapter extends BaseAdapter {

	public interface AddressChangeListener {
		void changeAddressVale(String name, String address, String verify);
	}

	private final Activity activity;
	private final ArrayList<BlueDeviceInfo> list;
	private AddressChangeListener listener;

	public BraceletAddressAdapter(Activity activity, ArrayList<BlueDeviceInfo> list) {
		this.activity = activity;
		this.list = list;
	}

	public void setAddressChangeListener(AddressChangeListener listener) {
		this.listener = listener;
	}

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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled views are cast to CheckedTextView, the only row type this adapter inflates.
		CheckedTextView item = (CheckedTextView) convertView;
		if (item == null) {
			item = (CheckedTextView) activity.getLayoutInflater().inflate(
					android.R.layout.simple_list_item_single_choice, parent, false);
		}
		final BlueDeviceInfo info = list.get(position);
		item.setText(info.getDevicesName() + "  " + info.getDevicesAddress());
		item.setChecked(info.isChecked());
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (BlueDeviceInfo other : list) {
					// Compares by identity, so exactly one entry ends up checked even if two
					// entries hold equal data.
					other.setChecked(other == info);
				}
				notifyDataSetChanged();
				// The listener is optional; without one a tap only moves the check mark.
				if (listener != null) {
					// The third argument is the device's manufacturer, passed as the interface's
					// verify parameter.
					listener.changeAddressVale(info.getDevicesName(), info.getDevicesAddress(), info.getManufacturer());
				}
			}
		});
		return item;
	}
}
