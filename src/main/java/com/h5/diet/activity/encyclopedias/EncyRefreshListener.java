/*
 * Pull-to-refresh listener that pages the current tab's list, keeping one offset per tab and
 * asking the activity to load from that offset.
 */
package com.h5.diet.activity.encyclopedias;

import android.widget.ListView;

import com.h5.diet.view.ui.refresh.PullToRefreshBase;

import java.util.List;

class EncyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final EncyActivity.EncyPagerAdapter adapter;
	EncyRefreshListener(EncyActivity.EncyPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull down resets the offset and empties the current list, so fresh results replace the
		// old ones.
		adapter.offsets[adapter.currentPosition] = 0;// 当下拉刷新时，内容区起始偏移位置为0，拉取最近的项
		if (adapter.encyLists.get(adapter.currentPosition) != null) {
			((List) adapter.encyLists.get(adapter.currentPosition)).clear();
		}
		adapter.encyActivity.loadEncyList(adapter.offsets[adapter.currentPosition],
				adapter.typeIds[adapter.currentPosition]);// 加载数据
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull up advances by one page; for example, with pageSize 10 the offsets go 0, 10, 20.
		adapter.offsets[adapter.currentPosition] += adapter.encyActivity.pageSize;
		adapter.encyActivity.loadEncyList(adapter.offsets[adapter.currentPosition],
				adapter.typeIds[adapter.currentPosition]);// 加载数据
	}
}
