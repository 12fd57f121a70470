package com.h5.diet.view.wheel;

/** 当前项改变时回调 */
public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
