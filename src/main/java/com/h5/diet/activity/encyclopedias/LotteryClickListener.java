/*
 * Opens LotteryActivity from the fragment's host activity when the lottery view is tapped.
 */
package com.h5.diet.activity.encyclopedias;

import android.view.View;

class LotteryClickListener implements android.view.View.OnClickListener {

	final EncyQuesFragment fragment;

	LotteryClickListener(EncyQuesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActvity(fragment.getActivity(), LotteryActivity.class);
	}
}
