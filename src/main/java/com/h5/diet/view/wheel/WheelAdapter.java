package com.h5.diet.view.wheel;

/** 滚轮数据源：条目数与每条的文字 */
public interface WheelAdapter {

	int getItemsCount();

	/** 下标越界时返回 null */
	String getItemText(int index);
}
