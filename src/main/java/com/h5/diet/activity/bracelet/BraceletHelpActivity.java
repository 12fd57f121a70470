/*
 * Shows the static help layout, titled 帮助, for when a bracelet search finds nothing.
 */
package com.h5.diet.activity.bracelet;

import android.os.Bundle;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;

/**
 * 搜索不到手环时的帮助说明
 */
public class BraceletHelpActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bracelet_help);
		setTitleName("帮助");
	}
}
