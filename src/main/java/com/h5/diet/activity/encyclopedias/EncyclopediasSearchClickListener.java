/*
 * Search button click handler for the encyclopedias screen; each click starts the search screen
 * through the activity's own start helper.
 */
package com.h5.diet.activity.encyclopedias;

import android.view.View;

/**
 * 搜索按钮单击监听
 */
 class EncyclopediasSearchClickListener implements View.OnClickListener {
	final EncyclopediasActivity activity;
	EncyclopediasSearchClickListener(EncyclopediasActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActvity(activity.context, SearchActivity.class);
	}
}
