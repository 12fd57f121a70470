/*
 * GridView that measures tall enough to show every row instead of scrolling inside itself.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** 抽奖结果格子：不自己滚动，按全部行的高度显示 */
public class PressGridView extends GridView {

	public PressGridView(Context context) {
		super(context);
	}

	public PressGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An AT_MOST spec with a huge size lets the grid report its full content height; the shift
		// keeps the size within what a MeasureSpec can hold.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
