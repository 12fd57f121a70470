/*
 * Tracks the item-shift animations of a DragGrid. Any animation start marks the grid as moving.
 * Only the animation whose string form matches grid.LastAnimationID commits the move: it swaps the
 * adapter data and resets the positions.
 */
package com.h5.diet.view;

import android.view.animation.Animation;

import com.h5.diet.adapter.ReorderableAdapter;

/**
 * 描述：拖动动画监听器，最后一个动画结束时交换数据位置
 * 
 */
class DragAnimationListener implements Animation.AnimationListener
{
	
	DragAnimationListener(DragGrid grid)
	{
		this.grid = grid;
	}
	
	@Override
	public void onAnimationEnd(Animation animation)
	{
		if (animation.toString().equalsIgnoreCase(grid.LastAnimationID))
		{

			ReorderableAdapter adapter = (ReorderableAdapter) grid.getAdapter();
			
			adapter.exchange(grid.startPosition, grid.dropPosition);
			// Start and drag now point at the drop slot, so the next shift is measured from where
			// the item landed.
			grid.startPosition = grid.dropPosition;
			grid.dragPosition = grid.dropPosition;
			grid.isMoving = false;
		}	
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		grid.isMoving = true;
	}
	
	final DragGrid grid;
}
