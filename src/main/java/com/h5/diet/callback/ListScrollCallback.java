/*
 * Scroll listener that adds separate hooks for when list scrolling starts and ends.
 */
package com.h5.diet.callback;

import android.widget.AbsListView;

public interface ListScrollCallback extends AbsListView.OnScrollListener {
	public void onListScrollStart(AbsListView view);

	public void onListScrollEnd(AbsListView view);
}
