/*
 * Works like the height ruler, but in tenths of a kilogram. The SeekBar's progress plus MIN counts
 * tenths, and getWeightValue formats them with one decimal place.
 */
package com.h5.diet.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.h5.diet.R;

import java.util.Locale;

/**
 * 体重刻度尺：20.0-200.0 kg，每格 0.1 kg，从 initialKg 开始（无法识别或超出范围时从 65 kg 开始）。
 * 提交按钮 add_weight_btn 的点击交给调用方，由 getWeightValue() 取值，如 "65.3"。
 */
public class RulerWeightPop extends PopupWindow {

	/**
	 * Both limits are in tenths: 200 is 20.0 kg and 2000 is 200.0 kg, so progress runs from 0 to
	 * 1800.
	 */
	private static final int MIN = 200, MAX = 2000;

	private final SeekBar ruler;
	private final TextView valueText;

	public RulerWeightPop(Context context, View.OnClickListener itemsOnClick, String initialKg) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.popwindow_ruler_weight_layout, null);
		valueText = (TextView) view.findViewById(R.id.ruler_weight_value_tv);
		ruler = (SeekBar) view.findViewById(R.id.ruler_weight_seekbar);
		ruler.setMax(MAX - MIN);
		ruler.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				valueText.setText(getWeightValue() + "kg");
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		int tenths = 650;
		try {
			// The input is scaled to tenths before rounding. For example, "65.34" gives 653.4,
			// which rounds to 653. Null or unparsable input is caught below and keeps 650.
			int v = Math.round(Float.parseFloat(initialKg.trim()) * 10);
			if (v >= MIN && v <= MAX) {
				tenths = v;
			}
		} catch (RuntimeException e) {
			// keeps 65 kg
		}
		ruler.setProgress(tenths - MIN);
		// Set explicitly, since setProgress may not fire the listener when progress does not
		// change.
		valueText.setText(getWeightValue() + "kg");
		view.findViewById(R.id.add_weight_btn).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.ruler_weight_close_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}

	public String getWeightValue() {
		// Locale.US keeps a dot as the decimal separator on every device locale. For example,
		// progress 453 gives 653 / 10, which prints "65.3".
		return String.format(Locale.US, "%.1f", (ruler.getProgress() + MIN) / 10f);
	}
}
