/*
 * Activity whose only work is calling the base onCreate and setting the ad-details layout as its
 * content.
 */
package com.h5.diet.fragment;

import android.os.Bundle;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;

public class AdDetailsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad_details);
	}
}
