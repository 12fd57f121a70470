/*
 * Click handler for the login button that builds a LoginDialog from the fragment's activity and
 * application, stores it on the fragment and shows it.
 */
package com.h5.diet.fragment.mealplan;

import android.view.View;

import com.h5.diet.view.popwindow.homedialog.LoginDialog;

class LoginClickListener implements View.OnClickListener {
	final MealPlanFragment fragment;

	LoginClickListener(MealPlanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loginDialog = new LoginDialog(fragment.getActivity(),fragment.mApplication,true);
		fragment.loginDialog.show();
	}
}
