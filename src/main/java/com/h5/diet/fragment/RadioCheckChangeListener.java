/*
 * Handles a meal tab change: it sets RB_CHECK to 1 on the first change, requests the type 4 list,
 * then switches to the chosen view and fetches that meal's list.
 */
package com.h5.diet.fragment;

import android.widget.RadioGroup;

import com.h5.diet.R;

class RadioCheckChangeListener implements RadioGroup.OnCheckedChangeListener {

	final FragmentJZQ fragment;

	RadioCheckChangeListener(FragmentJZQ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (fragment.RB_CHECK == 0) {// 表示第一次进来，设置成1
			fragment.RB_CHECK = 1;
		}

		fragment.getProducts(4);

		// Tabs 01, 02 and 03 map to views 0, 1 and 2 and product types 1, 2 and 3. Any other id
		// changes no view.
		switch (checkedId) {
		case R.id.rb_btn01:
			fragment.changeView(0);
			fragment.getProducts(1);
			break;
		case R.id.rb_btn02:
			fragment.changeView(1);
			fragment.getProducts(2);
			break;
		case R.id.rb_btn03:
			fragment.changeView(2);
			fragment.getProducts(3);
			break;

		}

	}
}
