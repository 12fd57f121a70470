/*
 * ViewPager that ignores all touch input: it never intercepts child touches and never consumes its
 * own. Pages change only from code, such as setCurrentItem.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** 不能手滑翻页的 ViewPager，只由 setCurrentItem 切换 */
public class NoTouchViewPager extends ViewPager {

	public NoTouchViewPager(Context context) {
		super(context);
	}

	public NoTouchViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
