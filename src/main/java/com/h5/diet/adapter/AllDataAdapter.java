/*
 * Backs the all-data list with rows showing the creation time and value of each WSGraphInfo item;
 * setting data refreshes the list at once.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.model.info.WSGraphInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页"全部数据"对话框的列表：每行为时刻和数值
 */
public class AllDataAdapter extends BaseAdapter {

	private final Context context;
	private List<WSGraphInfo> list = new ArrayList<WSGraphInfo>();

	public AllDataAdapter(Context context) {
		this.context = context;
	}

	@SuppressWarnings("unchecked")
	public void setDataList(List list) {
		this.list = list == null ? new ArrayList<WSGraphInfo>() : list;
		notifyDataSetChanged();
	}

	public void setData(List<WSGraphInfo> list) {
		// Typed entry point that delegates to setDataList.
		setDataList(list);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_alldata, parent, false);
		}
		WSGraphInfo info = list.get(position);
		((TextView) convertView.findViewById(R.id.alldata_time_tv)).setText(info.getCreateDate());
		((TextView) convertView.findViewById(R.id.alldata_value_tv)).setText(String.valueOf(info.getValues()));
		return convertView;
	}
}
