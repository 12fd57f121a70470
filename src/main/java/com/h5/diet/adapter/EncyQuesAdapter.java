/*
 * Lists question banks as plain one-line rows showing each bank's tname; setData swaps the list in
 * by reference, and the new rows appear once the caller notifies.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.model.entity.EncyQues;

import java.util.List;

/**
 * 有奖问答题库列表：每行显示题库名称
 */
public class EncyQuesAdapter extends BaseAdapter {

	private Context context;
	private List<EncyQues> items;

	public EncyQuesAdapter(EnjoyApplication app, Context context) {
		this.context = context;
	}

	/** 不通知刷新，由调用方 notifyDataSetChanged */
	public void setData(List<EncyQues> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// With no data set yet the count is zero, so the adapter can be attached before setData.
		return items != null ? items.size() : 0;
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
			// The platform one-line layout has a single text view, text1.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(items.get(position).getTname());
		return convertView;
	}
}
