/*
 * Click listener that starts EditeFamilyListActivity from the family fragment's activity; the
 * clicked view is not used.
 */
package com.h5.diet.fragment.nav;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.user.EditeFamilyListActivity;

class OpenFamilyEditListener implements View.OnClickListener {
	final UserFamilyFragment fragment;

	OpenFamilyEditListener(UserFamilyFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(),
				EditeFamilyListActivity.class);
		fragment.getActivity().startActivity(intent);
	}
}
