package com.h5.diet.view.wheel;

/** 手指拖动滚轮开始、停稳时回调 */
public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
