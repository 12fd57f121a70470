/*
 * Clips the network image's drawing to a rounded rectangle the size of the view, rebuilt on every
 * draw from the current width and height.
 */
package com.h5.diet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/** 圆角网络图片 */
public class FilletAngleImageView extends NetworkImageView {

	private final Path clip = new Path();
	private final RectF rect = new RectF();
	private final float radius;

	public FilletAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// An 8 dp corner radius in pixels, for example 16 px at density 2.
		radius = 8 * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		rect.set(0, 0, getWidth(), getHeight());
		clip.reset();
		clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
		// Saving and restoring around the clip keeps the clip from affecting later drawing on this
		// canvas.
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
