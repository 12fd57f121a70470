/*
 * Same line chart as FatRatioDailyView with a blue line. The colour is set right after the parent
 * constructor, before any drawing, so the tinted band uses it too.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.graphics.Color;

import com.h5.diet.model.info.WSGraphInfo;

import java.util.List;

/**
 * 当日水份含量曲线：与脂肪率曲线画法相同，换成蓝色
 */
public class WaterContentDailyView extends FatRatioDailyView {

	public WaterContentDailyView(Context context, List<WSGraphInfo> list, double nomo1, double nomo2, double actual) {
		super(context, list, nomo1, nomo2, actual);
		lineColor = Color.rgb(0x36, 0x9F, 0xF8);
	}
}
