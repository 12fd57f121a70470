/*
 * Draws a bar chart with one bar per reading, scaled so the largest reading fills the height
 * between the top and bottom text bands. The model string picks the bar colour from COLORS. Each
 * bar has its value written above it and its date below.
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
 * 历史记录柱状图：每个点一根柱，柱顶为数值，柱下为日期（createDate，没有时取 createDT）；
 * typeDesc 为"日/周/月"，model 为数据类型（1 脂肪率 2 步行 3 水份 4 睡眠 5 基础代谢），决定颜色
 */
public class WSHistoryView extends android.view.View {

	private static final int[] COLORS = { Color.rgb(0xFA, 0x60, 0x41), Color.rgb(0xFF, 0x9C, 0x5A),
			Color.rgb(0x36, 0x9F, 0xF8), Color.rgb(0x42, 0x47, 0x79), Color.rgb(0x63, 0xB0, 0x63) };

	protected final List<WSGraphInfo> list;
	protected final String typeDesc;
	protected int barColor;
	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WSHistoryView(Context context, List<WSGraphInfo> list, String typeDesc, String model) {
		super(context);
		this.list = list == null ? new ArrayList<WSGraphInfo>() : list;
		this.typeDesc = typeDesc;
		int index = 0;
		try {
			// Parses model as a 1-based colour number and clamps it to 0..4. "2" gives index 1 and
			// "9" gives 4. "0" or a negative number gives 0, and text that is not a number keeps
			// 0.
			index = Math.max(0, Math.min(COLORS.length, Integer.parseInt(model)) - 1);
		} catch (NumberFormatException e) {
		}
		barColor = COLORS[index];
		paint.setTextSize(DisplayUtil.dp2px(context, 11));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				DisplayUtil.dp2px(getContext(), 180));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth(), text = paint.getTextSize(), bottom = getHeight() - text * 2, top = text * 2;
		double max = 0;
		for (WSGraphInfo info : list) {
			max = Math.max(max, info.getValues());
		}
		// Each reading gets an equal slot, and its bar covers the middle half, from a quarter in
		// to three quarters.
		float slot = list.isEmpty() ? w : w / list.size();
		for (int i = 0; i < list.size(); i++) {
			WSGraphInfo info = list.get(i);
			// Heights are relative to the largest value; if max is 0 or below, every bar gets zero
			// height instead of dividing by zero.
			float x = slot * i + slot / 4, bar = max <= 0 ? 0 : (float) (info.getValues() / max * (bottom - top));
			paint.setColor(barColor);
			canvas.drawRect(x, bottom - bar, x + slot / 2, bottom, paint);
			paint.setColor(Color.DKGRAY);
			String value = String.valueOf(info.getValues());
			canvas.drawText(value, x, bottom - bar - text / 2, paint);
			// createDate is used when present; createDT is used only when it is null.
			String label = info.getCreateDate() != null ? info.getCreateDate() : info.getCreateDT();
			canvas.drawText(label == null ? "" : label, x, getHeight() - text / 2, paint);
		}
	}
}
