/*
 * Height ruler with 81 ticks, starting at index 30. Each index is labelled by adding 140, so index
 * 30 shows 170. Each change passes the listener both the index and that label.
 */
package com.h5.diet.view.ruler;

import android.content.Context;
import android.util.AttributeSet;

/** 身高刻度尺：值 0-80 对应 140-220 cm，默认 30（170 cm） */
public class TuneWheel extends RulerView {

	private static final int BASE_HEIGHT = 140;

	public interface OnValueChangeListener {
		/** value 为刻度值，str 为对应的身高文字 */
		void onValueChang(int value, String str);
	}

	private OnValueChangeListener listener;

	public TuneWheel(Context context, AttributeSet attrs) {
		super(context, attrs, 81, 30);
	}

	public int getmValue() {
		return index;
	}

	public void setmValue(int value) {
		setIndex(value);
	}

	public void setValueChangeListener(OnValueChangeListener listener) {
		this.listener = listener;
	}

	@Override
	String label(int i) {
		return String.valueOf(i + BASE_HEIGHT);
	}

	@Override
	void onIndexChanged() {
		if (listener != null) {
			listener.onValueChang(index, label(index));
		}
	}
}
