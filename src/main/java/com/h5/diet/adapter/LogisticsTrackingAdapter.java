/*
 * Shows a fixed list of tracking records, one row each with its time and description, inflated
 * from a shared item layout.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.model.info.LogisticsTrackingInfo;

import java.util.List;

/**
 * 物流记录列表：每行时间与描述。
 */
public class LogisticsTrackingAdapter extends BaseAdapter {

	private final Context context;
	private final List<LogisticsTrackingInfo.Item> items;

	public LogisticsTrackingAdapter(Context context, List<LogisticsTrackingInfo.Item> items) {
		this.context = context;
		// The list is kept by reference and never replaced, so updates happen in place followed by
		// notifyDataSetChanged. It must not be null, since getCount reads its size directly.
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.logistics_item, parent, false);
		}
		// Both fields are set on every bind, so recycled rows show no stale text.
		LogisticsTrackingInfo.Item item = items.get(position);
		((TextView) convertView.findViewById(R.id.logistics_item_time)).setText(item.getTime());
		((TextView) convertView.findViewById(R.id.logistics_item_context)).setText(item.getContext());
		return convertView;
	}
}
