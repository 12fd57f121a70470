/*
 * Holds the pager adapter rather than the activity, and reaches the activity through the adapter's
 * activity field at each gesture.
 */
package com.h5.diet.activity.user;

import android.widget.ListView;

import com.h5.diet.view.ui.refresh.PullToRefreshBase;

/**
 * Pull gestures of a favourites page, handed to the activity's onPullDown / onPullUp.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final MyFavoriteNewActivity.FavoritePagerAdapter adapter;

	RefreshListener(MyFavoriteNewActivity.FavoritePagerAdapter owner) {
		adapter = owner;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		adapter.activity.onPullDown();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		adapter.activity.onPullUp();
	}
}
