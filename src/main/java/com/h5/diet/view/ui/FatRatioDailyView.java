/*
 * Plots one day's readings as a line chart over a tinted band covering nomo1 to nomo2. Each draw
 * refits the vertical scale to cover the band, actual and every reading. y then maps a value into
 * the area between top and bottom. The subclass shown changes only lineColor.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.h5.diet.model.info.WSGraphInfo;
import com.h5.diet.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 当日脂肪率曲线：合理区间 nomo1～nomo2 画成浅色带，各次测量连成折线，下方为时刻（createDate）
 */
public class FatRatioDailyView extends android.view.View {

	protected final List<WSGraphInfo> list;
	protected final double nomo1, nomo2, actual;
	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected int lineColor = Color.rgb(0xFA, 0x60, 0x41);

	public FatRatioDailyView(Context context, List<WSGraphInfo> list, double nomo1, double nomo2, double actual) {
		super(context);
		// A null list is replaced by an empty one so onDraw can loop without checks.
		this.list = list == null ? new ArrayList<WSGraphInfo>() : list;
		this.nomo1 = nomo1;
		this.nomo2 = nomo2;
		this.actual = actual;
		paint.setTextSize(DisplayUtil.dp2px(context, 11));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				DisplayUtil.dp2px(getContext(), 180));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth(), h = getHeight(), bottom = h - paint.getTextSize() * 2, top = paint.getTextSize();
		double max = Math.max(nomo2, actual), min = Math.min(nomo1, actual);
		for (WSGraphInfo info : list) {
			max = Math.max(max, info.getValues());
			min = Math.min(min, info.getValues());
		}
		// Pads the data span by 20 percent, and a zero span uses 1 to avoid dividing by zero. For
		// example, min 20 and max 30 give range 12 and base 19, one unit of margin on each side.
		double range = max - min <= 0 ? 1 : (max - min) * 1.2;
		double base = min - (range - (max - min)) / 2;
		paint.setColor(Color.argb(0x40, Color.red(lineColor), Color.green(lineColor), Color.blue(lineColor)));
		// nomo2 gives the top edge because larger values map higher on screen.
		canvas.drawRect(0, y(nomo2, base, range, top, bottom), w, y(nomo1, base, range, top, bottom), paint);
		// Spreads n points at equal gaps with one gap at each edge; 3 points across 400 px sit at
		// 100, 200 and 300.
		float step = w / (list.size() + 1), lastX = 0, lastY = 0;
		for (int i = 0; i < list.size(); i++) {
			float x = step * (i + 1), py = y(list.get(i).getValues(), base, range, top, bottom);
			paint.setColor(lineColor);
			paint.setStrokeWidth(3);
			if (i > 0) {
				canvas.drawLine(lastX, lastY, x, py, paint);
			}
			canvas.drawCircle(x, py, 6, paint);
			paint.setColor(Color.DKGRAY);
			String label = list.get(i).getCreateDate() == null ? "" : list.get(i).getCreateDate();
			canvas.drawText(label, x - paint.measureText(label) / 2, h - paint.getTextSize() / 2, paint);
			lastX = x;
			lastY = py;
		}
	}

	private static float y(double value, double base, double range, float top, float bottom) {
		// Linear map with base at bottom and base + range at top, so larger values give a smaller
		// y.
		return (float) (bottom - (value - base) / range * (bottom - top));
	}
}
