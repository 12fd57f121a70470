/*
 * Starts a drag on a DragGrid long press. It records the pressed position, item size and row count
 * on the grid, then snapshots the item view into a bitmap. That bitmap goes to grid.startDrag at
 * the raw touch point, and the real item is hidden. The MotionEvent captured at construction
 * supplies the touch coordinates.
 */
package com.h5.diet.view;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.h5.diet.R;

/**
 * 描述：长按网格项开始拖动
 */
class DragLongClickListener implements AdapterView.OnItemLongClickListener
{
	
	DragLongClickListener(DragGrid grid, MotionEvent ev)
	{
		this.grid = grid;
		this.ev = ev;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3)
	{
		final int x = (int) ev.getX();
		final int y = (int) ev.getY();
		
		grid.startPosition = position;
		grid.dragPosition = position;
		
		// Child views exist only for visible items, so the adapter position is turned into a child
		// index: position 7 with first visible 4 gives child 3.
		int visaord = grid.dragPosition - grid.getFirstVisiblePosition();
		ViewGroup gridViewGroup = (ViewGroup)grid.getChildAt(visaord);
		ImageView itemImageView = (ImageView)gridViewGroup.findViewById(R.id.text_item);
		itemImageView.setSelected(true);
		itemImageView.setEnabled(false);
		
		grid.itemHeight = gridViewGroup.getHeight();
		grid.itemWidth = gridViewGroup.getWidth();
		
		grid.itemTotalCount = grid.getCount();
		// Rows round up: 10 items in 4 columns give 2 full rows with remainder 2, so 3 rows.
		grid.nRows = grid.itemTotalCount / grid.nColumns;
		grid.Remainder = grid.itemTotalCount % grid.nColumns;
		if (grid.Remainder != 0)
		{
			grid.nRows = grid.nRows + 1;
		}
		else
		{
			grid.nRows = grid.nRows;
		}
		
		boolean isStart = false;

		if (grid.dragPosition != AdapterView.INVALID_POSITION)
		{

			grid.win_view_x = grid.windowX - gridViewGroup.getLeft();
			grid.win_view_y = grid.windowY - gridViewGroup.getTop();

			// Offset between the screen and view-local coordinates of the touch; rawX 300 with x
			// 120 gives 180.
			grid.dragOffsetX = (int) (ev.getRawX() - x);
			grid.dragOffsetY = (int) (ev.getRawY() - y);

			grid.dragItemView = gridViewGroup;
			// Dropping the old cache before enabling it makes getDrawingCache render the item as
			// it looks now.
			gridViewGroup.destroyDrawingCache();
			gridViewGroup.setDrawingCacheEnabled(true);

			Bitmap dragBitmap = Bitmap.createBitmap(gridViewGroup
					.getDrawingCache());

			grid.mVibrator.vibrate(50);
			grid.startDrag(dragBitmap, (int) ev.getRawX(), (int) ev.getRawY());
			grid.hideDropItem();
			gridViewGroup.setVisibility(View.INVISIBLE);
			grid.isMoving = false;
			// Stops ancestor views from intercepting the following move events during the drag.
			grid.requestDisallowInterceptTouchEvent(true);
			isStart = true;
		}

		// Returning true consumes the long press, so no item click follows it.
		return isStart;
	
	}
	
	private final MotionEvent ev;
	final DragGrid grid;
}
