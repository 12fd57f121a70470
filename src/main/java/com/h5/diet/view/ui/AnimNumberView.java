/*
 * Shows an integer as text and can animate it between two values with a ValueAnimator, rewriting
 * the text on each frame and calling the stored callback when the run ends.
 */
package com.h5.diet.view.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.h5.diet.callback.CompleteCallback;

/** 显示一个整数；setCurrentValue(from, to) 用 1 秒从 from 滚动到 to，结束后回调 CompleteCallback */
public class AnimNumberView extends TextView {

	private int value;
	private CompleteCallback callback;

	public AnimNumberView(Context context) {
		super(context);
	}

	public AnimNumberView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAnimCallBack(CompleteCallback callback) {
		this.callback = callback;
	}

	public int getCurrentValue() {
		return value;
	}

	public void setCurrentValue(int value) {
		this.value = value;
		setText(String.valueOf(value));
	}

	public void setCurrentValue(int from, int to) {
		// Shows the start value at once, before the first animation frame arrives.
		setCurrentValue(from);
		ValueAnimator roll = ValueAnimator.ofInt(from, to);
		roll.setDuration(1000);
		roll.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Each frame goes through setCurrentValue(int), so getCurrentValue follows the
				// animation while it runs.
				setCurrentValue((Integer) animation.getAnimatedValue());
			}
		});
		roll.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// The callback field is read when the animation ends, so a callback set during the
				// run is the one called.
				if (callback != null) {
					callback.onComplete();
				}
			}
		});
		roll.start();
	}
}
