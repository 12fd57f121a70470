package com.h5.diet.view.ui.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListView;

import com.h5.diet.R;

/**
 * 可左滑的列表：行内 id 为 swipe_front 的前景（没有时为整行）随手指左移，露出其下 swipe_back 的按钮。
 * 左滑超过一半即打开，只留 offsetLeft 宽的前景；同时只开一行，按下别处时收回。
 */
public class SwipeListView extends ListView {

	private BaseSwipeListViewListener listener;
	private int offsetLeft;
	private final int touchSlop;
	private float downX, downY;
	private boolean swiping;
	private int downPosition = AdapterView.INVALID_POSITION;
	private int openedPosition = AdapterView.INVALID_POSITION;
	private View front;

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** 打开后前景留在屏幕上的宽度（px） */
	public void setOffsetLeft(int offsetLeft) {
		this.offsetLeft = offsetLeft;
	}

	public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
		this.listener = listener;
	}

	private View frontOf(int position) {
		View row = getChildAt(position - getFirstVisiblePosition());
		if (row == null) {
			return null;
		}
		View v = row.findViewById(R.id.swipe_front);
		return v != null ? v : row;
	}

	private int openDistance(View v) {
		return Math.max(0, v.getWidth() - offsetLeft);
	}

	private void close(int position) {
		View v = frontOf(position);
		if (v != null) {
			v.animate().translationX(0);
		}
		openedPosition = AdapterView.INVALID_POSITION;
		if (listener != null) {
			listener.onClosed(position, false);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			downPosition = pointToPosition((int) downX, (int) downY);
			if (openedPosition != AdapterView.INVALID_POSITION && openedPosition != downPosition) {
				close(openedPosition);
			}
			front = downPosition == AdapterView.INVALID_POSITION ? null : frontOf(downPosition);
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			if (front != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				swiping = true;
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		}
		return swiping || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!swiping) {
			return super.onTouchEvent(ev);
		}
		int distance = openDistance(front);
		float base = downPosition == openedPosition ? -distance : 0;
		float x = Math.max(-distance, Math.min(0, base + ev.getX() - downX));
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			front.setTranslationX(x);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			swiping = false;
			if (-x > distance / 2f) {
				front.animate().translationX(-distance);
				if (openedPosition != downPosition) {
					openedPosition = downPosition;
					if (listener != null) {
						listener.onOpened(downPosition, false);
					}
				}
			} else if (openedPosition == downPosition) {
				close(downPosition);
			} else {
				front.animate().translationX(0);
			}
			break;
		}
		return true;
	}
}
