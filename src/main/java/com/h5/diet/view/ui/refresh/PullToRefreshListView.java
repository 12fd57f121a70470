/*
 * ListView with a header row and a footer row, each holding a text whose height is the pull
 * distance. The base class decides when a pull begins and calls showPull, which sets that text's
 * wording and height. At zero height the rows take no space.
 */
package com.h5.diet.view.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/** 可下拉刷新、上拉加载的列表。列表第 0 项为下拉头部，数据项从位置 1 开始 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	private TextView headerText, footerText;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		listView.setId(android.R.id.list);
		headerText = newLoadingText(context);
		footerText = newLoadingText(context);
		// Added as rows that can't be selected; the header takes list position 0, so data items
		// start at position 1 in click callbacks.
		listView.addHeaderView(wrap(context, headerText), null, false);
		listView.addFooterView(wrap(context, footerText), null, false);
		return listView;
	}

	private static TextView newLoadingText(Context context) {
		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setTextColor(0xFF666666);
		// Zero height keeps the rows hidden until a pull.
		text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		return text;
	}

	private static View wrap(Context context, TextView text) {
		LinearLayout box = new LinearLayout(context);
		box.addView(text);
		return box;
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView list = getRefreshableView();
		View first = list.getChildAt(0);
		// Ready when the list is empty, or when the first row is shown and its top has not
		// scrolled above the top padding.
		return first == null || (list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView list = getRefreshableView();
		View last = list.getChildAt(list.getChildCount() - 1);
		// Ready when the list is empty, or when the last row is shown with its bottom inside the
		// bottom padding.
		return last == null || (list.getLastVisiblePosition() >= list.getCount() - 1
				&& last.getBottom() <= list.getHeight() - list.getPaddingBottom());
	}

	@Override
	protected void showPull(boolean start, int distance, boolean refreshing) {
		TextView text = start ? headerText : footerText;
		if (refreshing) {
			text.setText(start ? "正在刷新…" : "正在加载…");
		} else if (distance >= threshold) {
			// The wording changes once the threshold is reached, because letting go now starts a
			// refresh.
			text.setText(start ? "松开刷新" : "松开加载更多");
		} else {
			text.setText(start ? "下拉刷新" : "上拉加载更多");
		}
		text.getLayoutParams().height = distance;
		text.requestLayout();
		// Keeps the list scrolled to the end so the growing footer stays in view.
		if (!start && distance > 0) {
			ListView list = getRefreshableView();
			list.setSelection(list.getCount() - 1);
		}
	}
}
