/*
 * Click listener that calls initLoginDialog on each click and then shows the fragment's
 * loginDialog.
 */
package com.h5.diet.activity.bracelet;

import android.view.View;

// 登录
class LoginClickListener implements View.OnClickListener {
	final GraphFragment fragment;

	LoginClickListener(GraphFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.initLoginDialog();
		fragment.loginDialog.show();
	}
}
