/*
 * Pull-up handler for EncyQuesFragment that advances the start offset by one page, e.g. from 8 to
 * 16, and requests that page; pulling down does nothing.
 */
package com.h5.diet.activity.encyclopedias;

import android.widget.ListView;

import com.h5.diet.view.ui.refresh.PullToRefreshBase;

class LoadMoreListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final EncyQuesFragment fragment;

	LoadMoreListener(EncyQuesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.start += fragment.pageSize;
		fragment.loadList();
	}
}
