package com.h5.diet.view.wheel;

import android.content.Context;

/** 数组条目，文字为 toString() */
public class ArrayWheelAdapter<T> implements WheelAdapter {

	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	@Override
	public String getItemText(int index) {
		if (index < 0 || index >= getItemsCount() || items[index] == null) {
			return null;
		}
		return items[index].toString();
	}
}
