/*
 * Click handler for the weight-record button that starts WeightActivity through the fragment, so
 * the new screen is launched from the fragment's host.
 */
package com.h5.diet.fragment.mealplan;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.weight.WeightActivity;
import com.h5.diet.application.EnjoyApplication;

class WeightRecordClickListener implements View.OnClickListener {
	final MealPlanFragment fragment;

	WeightRecordClickListener(MealPlanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The intent is built on the application context, and only the start call goes through the
		// fragment.
		Intent intent = new Intent(EnjoyApplication.getInstance().getApplicationContext(),WeightActivity.class);
		fragment.startActivity(intent);
	}
}
