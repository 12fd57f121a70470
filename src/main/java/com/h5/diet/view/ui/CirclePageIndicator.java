/*
 * Draws one dot per ViewPager page and fills the dot of the selected page. setViewPager registers
 * this view as the pager's page change listener, so selection updates arrive here. They are then
 * passed on to any listener given through setOnPageChangeListener. The page count is read from the
 * adapter at each measure and draw.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** ViewPager 的圆点页码：当前页实心，其余为 pageColor；翻页事件转给 setOnPageChangeListener 的监听 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int currentPage;
	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 3 * getResources().getDisplayMetrics().density;
		pagePaint.setColor(0xFFCCCCCC);
		fillPaint.setColor(0xFFFF6C5A);
	}

	public void setViewPager(ViewPager view) {
		viewPager = view;
		// This replaces any listener already set on the pager; outside code receives page events
		// through setOnPageChangeListener instead.
		viewPager.setOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		// Width depends on the page count, so a new layout pass is needed as well as a redraw.
		requestLayout();
		invalidate();
	}

	public void setPageColor(int color) {
		pagePaint.setColor(color);
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	private int getCount() {
		// Zero with no pager or no adapter, which sizes the view to its padding alone and draws no
		// dots.
		return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each dot takes 4 radii of width, a diameter plus a diameter-wide gap; with a 3 dp radius
		// at density 2, 5 pages need 5 * 6 * 4 = 120 px.
		int width = (int) (getCount() * radius * 4) + getPaddingLeft() + getPaddingRight();
		int height = (int) (radius * 4) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = getCount();
		// Centres the row by starting at half the spare width, then moving 2 radii right to reach
		// the first dot's centre.
		float left = (getWidth() - count * radius * 4) / 2 + radius * 2;
		float cy = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * radius * 4, cy, radius, i == currentPage ? fillPaint : pagePaint);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
