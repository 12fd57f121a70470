/*
 * History bar chart fixed to the "日" description and model "2", which selects the second colour.
 */
package com.h5.diet.view.ui;

import android.content.Context;

import com.h5.diet.model.info.WSGraphInfo;

import java.util.List;

/**
 * 当日步数柱状图：每次记录一根柱，画法同历史记录图（步行颜色）
 */
public class WalkRecordDailyView extends WSHistoryView {

	public WalkRecordDailyView(Context context, List<WSGraphInfo> list) {
		super(context, list, "日", "2");
	}
}
