/*
 * A bottom-sheet style popup. A SeekBar's progress is offset by MIN to give centimetres, and the
 * label follows each change. The caller's listener handles the submit click and reads
 * getHeightValue(); the close button only dismisses.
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

/**
 * 身高刻度尺：100-250 cm，每格 1 cm，从 initialCm 开始（无法识别或超出范围时从 165 cm 开始）。
 * 提交按钮 add_height_btn 的点击交给调用方，由 getHeightValue() 取值，如 "172"。
 */
public class RulerHeightPop extends PopupWindow {

	/**
	 * Progress runs from 0 to MAX - MIN, that is 0 to 150, and getHeightValue adds MIN back.
	 */
	private static final int MIN = 100, MAX = 250;

	private final SeekBar ruler;
	private final TextView valueText;

	public RulerHeightPop(Context context, View.OnClickListener itemsOnClick, String initialCm) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.popwindow_ruler_height_layout, null);
		valueText = (TextView) view.findViewById(R.id.ruler_height_value_tv);
		ruler = (SeekBar) view.findViewById(R.id.ruler_height_seekbar);
		ruler.setMax(MAX - MIN);
		ruler.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Registered before the initial setProgress, so a change there also updates the
				// label.
				valueText.setText(getHeightValue() + "cm");
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		int cm = 165;
		try {
			// A null initialCm throws NullPointerException and text that is not a number throws
			// NumberFormatException; the catch keeps 165 for both. For example, "172.6" rounds to
			// 173, while "300" is out of range and also keeps 165.
			int v = Math.round(Float.parseFloat(initialCm.trim()));
			if (v >= MIN && v <= MAX) {
				cm = v;
			}
		} catch (RuntimeException e) {
			// keeps 165 cm
		}
		ruler.setProgress(cm - MIN);
		// Set explicitly as well, because an initial 100 cm gives progress 0, which may not count
		// as a change and so may not fire the listener.
		valueText.setText(getHeightValue() + "cm");
		view.findViewById(R.id.add_height_btn).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.ruler_height_close_btn).setOnClickListener(new View.OnClickListener() {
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

	public String getHeightValue() {
		// For example, progress 72 gives "172".
		return String.valueOf(ruler.getProgress() + MIN);
	}
}
