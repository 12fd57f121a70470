/*
 * Lays its children side by side, each a full width wide, and scrolls so that one child fills the
 * view. A drag scrolls live from the current screen. On release, snapToScreen settles on the next,
 * previous or same screen, redraws a bound PageControlView and reports changes to the listener.
 * Layout, touch and the indicator all read currentScreen.
 */
package com.h5.diet.view.ui.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/** 横向分页容器：每个子视图占满一屏，左右滑动超过四分之一屏宽时翻页 */
public class ScrollLayout extends ViewGroup {

	public interface OnScreenChangeListenerDataLoad {
		void onScreenChange(int currentIndex);
	}

	private int currentScreen;
	private float downX;
	private boolean dragging;
	private final int touchSlop;
	private OnScreenChangeListenerDataLoad listener;
	/** 绑定的页码圆点，翻页时重画 */
	PageControlView indicator;

	public ScrollLayout(Context context) {
		this(context, null);
	}

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnScreenChangeListenerDataLoad(OnScreenChangeListenerDataLoad listener) {
		this.listener = listener;
	}

	public int getCurrentScreen() {
		return currentScreen;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Children are forced to exactly this view's size so each one fills a screen.
		int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(w, h);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * width, 0, (i + 1) * width, b - t);
		}
		// Reapplies the scroll after layout so that a size change keeps the current screen in
		// view.
		scrollTo(currentScreen * width, 0);
	}

	@Override
	public void removeAllViews() {
		super.removeAllViews();
		// Resets to the first screen, because the old index may not exist among new children; the
		// listener is not told.
		currentScreen = 0;
		scrollTo(0, 0);
	}

	/** 翻到第 index 屏（超出范围时取最近的一屏） */
	public void snapToScreen(int index) {
		// Clamps to the child range; with no children the inner min gives -1 and the max turns it
		// into 0.
		index = Math.max(0, Math.min(index, getChildCount() - 1));
		boolean changed = index != currentScreen;
		currentScreen = index;
		// Jumps without animation. The indicator redraws every time, but the listener fires only
		// when the screen actually changed.
		scrollTo(index * getWidth(), 0);
		if (indicator != null) {
			indicator.invalidate();
		}
		if (changed && listener != null) {
			listener.onScreenChange(index);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			dragging = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
			// Children keep taps; the layout takes the gesture only once the finger has moved more
			// than touchSlop sideways.
			dragging = true;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			scrollTo((int) (currentScreen * getWidth() + downX - ev.getX()), 0);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float dx = ev.getX() - downX;
			// A drag longer than a quarter of the width flips the page: on 1080 px, moving left
			// 300 px goes to the next screen, while 200 px snaps back.
			if (dx < -getWidth() / 4f) {
				snapToScreen(currentScreen + 1);
			} else if (dx > getWidth() / 4f) {
				snapToScreen(currentScreen - 1);
			} else {
				snapToScreen(currentScreen);
			}
			dragging = false;
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
