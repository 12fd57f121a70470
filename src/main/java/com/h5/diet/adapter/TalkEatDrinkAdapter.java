/*
 * Lists the user's favorites by name and puts a delete button on each row, shown only while that
 * item is marked for editing. The list is set from outside and held by reference, and taps on a
 * delete button are passed by row index to the Callback, which does the actual removal.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.model.entity.MyFavorite;
import com.h5.diet.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表：每行显示名称；编辑状态下显示“删除”，点击后交给 Callback.loadMore(行号) 取消收藏。
 * app 与 activity 由页面传入，行的显示只用 context。
 */
public class TalkEatDrinkAdapter extends BaseAdapter implements View.OnClickListener {

	public interface Callback {
		void loadMore(int position);
	}

	private final Context context;
	/**
	 * Starts as an empty list, so the adapter can be attached before setData is called.
	 */
	private List<MyFavorite> data = new ArrayList<MyFavorite>();
	private Callback callback;

	public TalkEatDrinkAdapter(EnjoyApplication app, BaseActivity activity, Context context) {
		this.context = context;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void setData(List<MyFavorite> data) {
		// The list is kept by reference; a null list would make getCount throw.
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_favorite_item, parent, false);
		}
		MyFavorite item = data.get(position);
		((TextView) convertView.findViewById(R.id.favorite_name)).setText(StringUtils.toSafeString(item.getName()));
		Button delete = (Button) convertView.findViewById(R.id.favorite_delete);
		// Visibility is set on every bind, so a recycled row never keeps the previous item's
		// button state.
		delete.setVisibility(item.isEdit() ? View.VISIBLE : View.GONE);
		// The tag is the row index at bind time; if data changes without a redraw, the index may
		// point to a different item.
		delete.setTag(position);
		delete.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		if (callback != null) {
			// The tag is always an Integer here, since getView stores the position.
			callback.loadMore((Integer) v.getTag());
		}
	}
}
