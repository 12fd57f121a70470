/*
 * Event listener that reloads the chart fragment's data through GraphFragment.initData each time
 * its event fires.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;

import com.h5.diet.util.EventManager.EventListener;

// 图表刷新
class GraphRefreshListener implements EventListener {
	final GraphFragment fragment;

	GraphRefreshListener(GraphFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAction(Intent intent) {
		fragment.initData();
	}
}
