/*
 * Sets up the compare page with a title and a right-hand title button. Tapping that button opens
 * the comparison caption popup in the center of the screen.
 */
package com.h5.diet.activity.compare;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.activity.BaseFragmentActivity;
import com.h5.diet.view.popwindow.CompareCaptionPop;

/**
 * 体重对比：标题栏右侧按钮打开对比说明；返回键回到个人中心（见 BaseFragmentActivity.onKeyDown）。
 */
public class CompareMainActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compare_main);
		setTitleName(getString(R.string.user_row_compare));
		setNextName(getString(R.string.user_compare_caption));
		showNextButton(true);
		setNextButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap builds a new popup, anchored to the tapped button.
				new CompareCaptionPop(CompareMainActivity.this).showAtLocation(v, Gravity.CENTER, 0, 0);
			}
		});
	}
}
