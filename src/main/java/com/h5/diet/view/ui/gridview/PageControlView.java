/*
 * Draws one dot per child of a bound ScrollLayout and highlights the current screen's dot.
 */
package com.h5.diet.view.ui.gridview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** ScrollLayout 的页码圆点：每屏一个，当前屏为橙色，其余为灰色 */
public class PageControlView extends View {

	private ScrollLayout scrollLayout;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PageControlView(Context context) {
		super(context);
	}

	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bindScrollViewGroup(ScrollLayout scrollLayout) {
		this.scrollLayout = scrollLayout;
		// Registers itself on the layout so each snapToScreen redraws these dots.
		scrollLayout.indicator = this;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (scrollLayout == null) {
			return;
		}
		int count = scrollLayout.getChildCount();
		// The radius is a quarter of the height, and centres are 4 radii apart; at height 40 the
		// dots have radius 10 and sit 40 px apart, centred as a row.
		float r = getHeight() / 4f;
		float step = r * 4;
		float x = (getWidth() - step * (count - 1)) / 2f;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == scrollLayout.getCurrentScreen() ? Color.parseColor("#fd8133") : Color.LTGRAY);
			canvas.drawCircle(x + i * step, getHeight() / 2f, r, paint);
		}
	}
}
