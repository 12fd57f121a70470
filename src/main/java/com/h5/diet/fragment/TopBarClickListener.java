/*
 * Handles taps on the fragment top bar. Return hides an active soft keyboard and calls the host
 * activity's onBackPressed. Home starts NavBottomActivity with index "0". Next only shows a toast.
 */
package com.h5.diet.fragment;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.h5.diet.R;
import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.util.ToastUtil;

class TopBarClickListener implements View.OnClickListener {

	final BaseFragment fragment;

	TopBarClickListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_top_return_btn:
			// A fragment with no activity attached makes the return tap do nothing.
			if (fragment.getActivity() != null) {
				if (fragment.imm != null && fragment.imm.isActive())
					fragment.imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				fragment.getActivity().onBackPressed();
			}
			break;
		case R.id.fragment_top_to_home_btn:
			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), NavBottomActivity.class);
			intent.putExtra("index", "0");
			fragment.startActivity(intent);
			break;
		case R.id.fragment_top_next_btn:
			ToastUtil.showToast(fragment.context, "下一步");
			break;
		}
	}
}
