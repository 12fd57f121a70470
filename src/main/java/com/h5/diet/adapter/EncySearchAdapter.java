/*
 * Lists encyclopedia entries in the platform two-line row, with the title on top and the
 * description below. An entry without a title shows its name instead, and both lines pass through
 * StringUtils.toSafeString first. setList and setData do the same thing, and neither refreshes the
 * list.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.model.entity.Ency;
import com.h5.diet.util.StringUtils;

import java.util.List;

/**
 * 百科文章列表（搜索结果、专题列表）：每行显示标题（专题列表为名称）与摘要
 */
public class EncySearchAdapter extends BaseAdapter {

	private Context context;
	private List<Ency> items;

	public EncySearchAdapter(EnjoyApplication app, BaseActivity activity, Context context) {
		this.context = context;
	}

	/** 不通知刷新，由调用方 notifyDataSetChanged */
	public void setData(List<Ency> items) {
		this.items = items;
	}

	public void setList(List<Ency> items) {
		setData(items);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter works before data arrives.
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
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		Ency ency = items.get(position);
		// Only a null title falls back to the name; an empty title is still used as it is.
		String title = ency.getTitle() != null ? ency.getTitle() : ency.getName();
		((TextView) convertView.findViewById(android.R.id.text1)).setText(StringUtils.toSafeString(title));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(StringUtils.toSafeString(ency.getDesc()));
		return convertView;
	}
}
