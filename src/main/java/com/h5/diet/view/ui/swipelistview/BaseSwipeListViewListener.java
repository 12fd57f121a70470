package com.h5.diet.view.ui.swipelistview;

/** SwipeListView 的行打开/关闭回调，默认什么也不做 */
public class BaseSwipeListViewListener {

	/** 第 position 行滑开；toRight 为向右滑开 */
	public void onOpened(int position, boolean toRight) {
	}

	/** 第 position 行收回；fromRight 为从右侧收回 */
	public void onClosed(int position, boolean fromRight) {
	}
}
