/*
 * Handles a tap on a colour option TextView. Its content description and text become
 * mCheckedColor's id and name, it turns orange_txt, and every other option reverts to f666666.
 */
package com.h5.diet.fragment;

import android.view.View;
import android.widget.TextView;

import com.h5.diet.R;

class ColorOptionClickListener implements View.OnClickListener {

	final BandEventsActivity activity;

	ColorOptionClickListener(BandEventsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mCheckedColor.setCorlorId((String) v.getContentDescription());
		activity.mCheckedColor.setCorlorName(((TextView) v).getText()
				.toString());
		((TextView) v).setTextColor(activity.getResources().getColor(
				R.color.orange_txt));
		// Every child is cast to TextView and its content description compared, so ll_color_list
		// must hold only TextViews with a description set.
		for (int i = 0; i < activity.ll_color_list.getChildCount(); i++) {
			TextView tv = (TextView) activity.ll_color_list.getChildAt(i);
			if (!tv.getContentDescription().equals(
					activity.mCheckedColor.getCorlorId()))
				tv.setTextColor(activity.getResources().getColor(
						R.color.f666666));
		}
	}
}
