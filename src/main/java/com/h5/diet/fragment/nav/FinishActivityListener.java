/*
 * Click listener that finishes the activity hosting the family fragment.
 */
package com.h5.diet.fragment.nav;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {
	final UserFamilyFragment fragment;

	FinishActivityListener(UserFamilyFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		fragment.getActivity().finish();
	}
}
