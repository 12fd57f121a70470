/*
 * Shows the payment-failed layout only; it reads no intent data and sets no listeners.
 */
package com.h5.diet.fragment;

import android.os.Bundle;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;

/**
 * 
 * 支付失败页面
 * 
 */
public class PayFailedActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_payfailed);
	}
}
