/*
 * Weight ruler that stores tenths of a kilogram as an index offset from 300, giving 1201 ticks
 * from 30.0 to 150.0; the starting index 300 is 60.0.
 */
package com.h5.diet.view.ruler;

import android.content.Context;
import android.util.AttributeSet;

/** 体重刻度尺：30.0-150.0 kg，每格 0.1 kg，默认 60.0 kg */
public class WeightWheel extends RulerView {

	private static final int MIN_TENTHS = 300;
	private static final int MAX_TENTHS = 1500;

	public interface OnValueChangeListener {
		/** value 为体重，str 为其文字 */
		void onValueChang(double value, String str);
	}

	private OnValueChangeListener listener;

	public WeightWheel(Context context, AttributeSet attrs) {
		super(context, attrs, MAX_TENTHS - MIN_TENTHS + 1, 300);
	}

	public double getValue() {
		return (MIN_TENTHS + index) / 10.0;
	}

	public void setValue(double value) {
		// Rounds to tenths before offsetting, so 65.04 becomes 650 - 300 = index 350; setIndex
		// clamps anything outside the range.
		setIndex((int) Math.round(value * 10) - MIN_TENTHS);
	}

	public double getMins() {
		return MIN_TENTHS / 10.0;
	}

	public double getMax() {
		return MAX_TENTHS / 10.0;
	}

	public void setValueChangeListener(OnValueChangeListener listener) {
		this.listener = listener;
	}

	@Override
	String label(int i) {
		// Integer division drops the tenth, so index 300 (600 tenths) is labelled 60; only long
		// ticks, which fall on whole kilograms, get a label.
		return String.valueOf((MIN_TENTHS + i) / 10);
	}

	@Override
	void onIndexChanged() {
		if (listener != null) {
			listener.onValueChang(getValue(), String.valueOf(getValue()));
		}
	}
}
