/*
 * A GridView that measures its full content height, so every row is laid out at once instead of
 * scrolling inside the grid.
 */
package com.h5.diet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MGridView extends GridView {

	public MGridView(Context context) {
		super(context);
	}
	
	public MGridView(Context context, AttributeSet attrs){
		super(context,attrs);
	}
	
	public MGridView(Context context, AttributeSet attrs, int defStyle){
		super(context,attrs,defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		// Integer.MAX_VALUE >> 2 is the largest size that fits the 30-bit size field of a
		// MeasureSpec. With AT_MOST, the grid measures all its rows up to that bound.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
