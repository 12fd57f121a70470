/*
 * Draws a horizontal ruler with ticks `space` pixels apart, and a horizontal drag steps the
 * selected index. Subclasses supply the tick labels and react through onIndexChanged. Drag
 * movement builds up in offset, and each whole `space` of travel moves out of offset into index,
 * so ticks slide smoothly between steps while the centre line stays fixed. Every index change goes
 * through setIndex, which clamps and notifies only on a real change.
 */
package com.h5.diet.view.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** 横向刻度尺：左右拖动，每移过一格刻度值变一档，中线为当前值，每 10 格一个长刻度并标数字 */
abstract class RulerView extends View {

	/** 当前刻度下标，0 到 count-1 */
	int index;
	final int count;
	private final float space;
	private float offset, lastX;
	private final Paint tickPaint, textPaint, centerPaint;

	RulerView(Context context, AttributeSet attrs, int count, int index) {
		super(context, attrs);
		this.count = count;
		this.index = index;
		float d = getResources().getDisplayMetrics().density;
		space = 8 * d;
		tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		tickPaint.setColor(0xFF999999);
		tickPaint.setStrokeWidth(d);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(0xFF666666);
		textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
		textPaint.setTextAlign(Paint.Align.CENTER);
		centerPaint = new Paint(tickPaint);
		centerPaint.setColor(0xFFFF6C5A);
		centerPaint.setStrokeWidth(2 * d);
	}

	/** 第 i 格长刻度下的数字 */
	abstract String label(int i);

	abstract void onIndexChanged();

	void setIndex(int i) {
		// Clamps to 0..count-1; for example count 81 and i 90 gives 80, so an out-of-range value
		// from a subclass lands on the nearest end.
		int value = Math.max(0, Math.min(count - 1, i));
		if (value != index) {
			index = value;
			onIndexChanged();
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float h = getHeight();
		// Ticks that fit from the centre to one edge, plus 2 spare, so ticks shifted partway by
		// offset are still drawn at the edges.
		int half = (int) (cx / space) + 2;
		for (int i = index - half; i <= index + half; i++) {
			if (i < 0 || i >= count) {
				continue;
			}
			float x = cx + (i - index) * space + offset;
			boolean longTick = i % 10 == 0;
			canvas.drawLine(x, 0, x, h * (longTick ? 0.5f : 0.3f), tickPaint);
			if (longTick) {
				canvas.drawText(label(i), x, h * 0.5f + textPaint.getTextSize() * 1.2f, textPaint);
			}
		}
		canvas.drawLine(cx, 0, cx, h * 0.6f, centerPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			lastX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			offset += x - lastX;
			lastX = x;
			// The cast truncates toward zero: with space 16 px, an offset of 35 gives 2 steps and
			// leaves 3. Dragging right (positive offset) lowers the index.
			int steps = (int) (offset / space);
			if (steps != 0) {
				offset -= steps * space;
				setIndex(index - steps);
			}
			// At either end the index can't move further, so offset is dropped rather than letting
			// the ticks slide past the end.
			if ((index == 0 && offset > 0) || (index == count - 1 && offset < 0)) {
				offset = 0;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// On release, a leftover of more than half a tick rounds up to one more step in the
			// drag's direction.
			if (Math.abs(offset) > space / 2) {
				setIndex(index - (offset > 0 ? 1 : -1));
			}
			offset = 0;
			invalidate();
			break;
		}
		return true;
	}
}
