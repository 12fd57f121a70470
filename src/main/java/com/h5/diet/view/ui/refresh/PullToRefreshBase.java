/*
 * Wraps a content view made by the subclass in a vertical LinearLayout. An overscroll drag at the
 * top or bottom becomes a refresh. Interception decides when a drag becomes a pull. onTouchEvent
 * then tracks the pull's distance and, on release, either starts refreshing or collapses.
 * Subclasses size and label their header or footer through showPull. While a refresh runs, touches
 * go to the content until onRefreshComplete is called.
 */
package com.h5.diet.view.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 下拉刷新 / 上拉加载的容器：内容视图在顶部（或底部）时继续下拉（上拉），拉过一定距离松手即开始刷新，
 * 回调监听；数据加载完后调用 onRefreshComplete() 收起。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean canPullStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean canPullEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;
	private boolean refreshing, fromStart, pulling;
	private float initialY;
	private int distance;
	private final int touchSlop;
	/** 松手即刷新的下拉距离 */
	protected final int threshold;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 60 dp in pixels; pull distance is half the finger travel, so the finger must move about
		// 120 dp to reach it.
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		// Called during this constructor, before the subclass constructor body and field
		// initialisers run.
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	/** 按拉动距离显示头部（start）或尾部，distance 为 0 时收起 */
	protected abstract void showPull(boolean start, int distance, boolean refreshing);

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	/** 当前是否为下拉（头部）刷新 */
	public boolean isHeaderShown() {
		// fromStart keeps its last value after a pull ends, so it counts only while refreshing or
		// pulling.
		return (refreshing || pulling) && fromStart;
	}

	public void onRefreshComplete() {
		refreshing = false;
		pulling = false;
		// Collapses the side used last, down to zero distance.
		showPull(fromStart, 0, false);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// No new pull starts while disabled or while a refresh is running.
		if (mode == Mode.DISABLED || refreshing) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialY = event.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - initialY;
			// A pull starts only past touchSlop and only when the content is at its edge in that
			// direction and the mode allows it.
			if (dy > touchSlop && mode.canPullStart() && isReadyForPullStart()) {
				pulling = true;
				fromStart = true;
			} else if (dy < -touchSlop && mode.canPullEnd() && isReadyForPullEnd()) {
				pulling = true;
				fromStart = false;
			}
			break;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!pulling) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// Half the finger travel and never negative; 300 px down gives 150, and dragging back
			// past the start point shows 0.
			distance = Math.max(0, (int) ((fromStart ? 1 : -1) * (event.getY() - initialY) / 2));
			showPull(fromStart, distance, false);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Past the threshold, the header or footer stays at threshold height and both kinds of
			// listener may be called; otherwise it collapses.
			if (distance >= threshold) {
				refreshing = true;
				showPull(fromStart, threshold, true);
				if (onRefreshListener != null) {
					onRefreshListener.onRefresh(this);
				}
				if (onRefreshListener2 != null) {
					if (fromStart) {
						onRefreshListener2.onPullDownToRefresh(this);
					} else {
						onRefreshListener2.onPullUpToRefresh(this);
					}
				}
			} else {
				onRefreshComplete();
			}
			pulling = false;
			distance = 0;
			break;
		}
		return true;
	}
}
