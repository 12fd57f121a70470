/*
 * A grid whose items can be reordered by dragging. On each touch-down, onInterceptTouchEvent
 * installs a fresh DragLongClickListener with a copy of that event. startDrag adds a translucent
 * ImageView to the WindowManager. While that image exists, onTouchEvent consumes every event: it
 * moves the image with the finger and calls onMove. onMove slides the item under the finger into
 * the dragged item's slot and hands the result to a DragAnimationListener. Both listener classes
 * receive this grid and share its package-visible fields, such as dragPosition, dropPosition and
 * isMoving.
 */
package com.h5.diet.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * 长按拖动排序的网格：长按一项（DragLongClickListener）生成其浮动图像跟随手指，
 * 经过另一项时把那一项移到空位（DragAnimationListener 在动画结束时交换数据），松手结束。
 * 适配器须实现 ReorderableAdapter。
 */
public class DragGrid extends GridView {

	String LastAnimationID;
	int startPosition, dropPosition, dragPosition;
	int itemHeight, itemWidth, itemTotalCount;
	/**
	 * nColumns starts at 1, so it is never zero.
	 */
	int nRows, nColumns = 1, Remainder;
	int win_view_x, win_view_y, windowX, windowY;
	int dragOffsetX, dragOffsetY;
	boolean isMoving;
	ViewGroup dragItemView;
	Vibrator mVibrator;

	private WindowManager windowManager;
	private ImageView dragImageView;
	private WindowManager.LayoutParams windowParams;

	public DragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	@Override
	public void setNumColumns(int numColumns) {
		super.setNumColumns(numColumns);
		// Clamped to at least 1, so values such as 0 or the negative auto-fit constant give 1.
		nColumns = Math.max(1, numColumns);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			windowX = (int) ev.getX();
			windowY = (int) ev.getY();
			// MotionEvent.obtain copies the event, because the framework recycles the original
			// after dispatch.
			setOnItemLongClickListener(new DragLongClickListener(this, MotionEvent.obtain(ev)));
		}
		return super.onInterceptTouchEvent(ev);
	}

	/** 在手指处显示被拖项的浮动图像 */
	void startDrag(Bitmap dragBitmap, int x, int y) {
		// Removes any floating image that is still shown, so at most one exists at a time.
		stopDrag();
		windowParams = new WindowManager.LayoutParams();
		windowParams.gravity = Gravity.TOP | Gravity.LEFT;
		windowParams.x = x - win_view_x;
		windowParams.y = y - win_view_y;
		windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// FLAG_NOT_TOUCHABLE lets touches pass through the floating image to this grid, which
		// keeps receiving the move and up events.
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		windowParams.format = PixelFormat.TRANSLUCENT;
		windowParams.alpha = 0.8f;
		dragImageView = new ImageView(getContext());
		dragImageView.setImageBitmap(dragBitmap);
		windowManager.addView(dragImageView, windowParams);
	}

	/** 隐藏拖动位置上的原项 */
	void hideDropItem() {
		// Children exist only for visible rows, so the adapter position is offset by the first
		// visible position. The result is null when the item is scrolled off screen.
		View item = getChildAt(dragPosition - getFirstVisiblePosition());
		if (item != null) {
			item.setVisibility(View.INVISIBLE);
		}
	}

	private void stopDrag() {
		if (dragImageView != null) {
			windowManager.removeView(dragImageView);
			dragImageView = null;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Outside a drag, normal scrolling and clicking apply.
		if (dragImageView == null) {
			return super.onTouchEvent(ev);
		}
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// The overlay is placed in raw screen coordinates, while onMove receives coordinates
			// local to the grid.
			windowParams.x = (int) ev.getRawX() - win_view_x;
			windowParams.y = (int) ev.getRawY() - win_view_y;
			windowManager.updateViewLayout(dragImageView, windowParams);
			onMove(x, y);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			stopDrag();
			// Undoes hideDropItem and any other hidden child before the adapter redraws its rows.
			for (int i = 0; i < getChildCount(); i++) {
				getChildAt(i).setVisibility(View.VISIBLE);
			}
			if (getAdapter() instanceof BaseAdapter) {
				((BaseAdapter) getAdapter()).notifyDataSetChanged();
			}
			break;
		}
		return true;
	}

	/** 手指移到另一项上时，把该项移到拖动项的空位，动画结束后交换数据 */
	private void onMove(int x, int y) {
		int position = pointToPosition(x, y);
		// Ignored while isMoving is set, off any item, or over the dragged item itself.
		if (isMoving || position == AdapterView.INVALID_POSITION || position == dragPosition) {
			return;
		}
		View target = getChildAt(position - getFirstVisiblePosition());
		View hole = getChildAt(dragPosition - getFirstVisiblePosition());
		if (target == null || hole == null) {
			return;
		}
		dropPosition = position;
		// Moves the target by the gap to the hole. For example, with the hole at left 0 and the
		// target at left 200, the target slides 200 px left.
		Animation animation = new TranslateAnimation(0, hole.getLeft() - target.getLeft(), 0, hole.getTop() - target.getTop());
		animation.setDuration(200);
		// fillAfter keeps the target at its moved spot after the 200 ms animation ends.
		animation.setFillAfter(true);
		animation.setAnimationListener(new DragAnimationListener(this));
		LastAnimationID = animation.toString();
		target.startAnimation(animation);
	}
}
