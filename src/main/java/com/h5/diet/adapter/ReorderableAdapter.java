/*
 * A one-method contract, so any adapter can back the drag grid by implementing exchange.
 */
package com.h5.diet.adapter;

/** 可拖动排序的网格适配器（DragGrid）：交换两项的位置并刷新 */
public interface ReorderableAdapter {

	void exchange(int startPosition, int endPosition);
}
