/*
 * Shows a content-sized popup with three text options whose clicks all go to the caller's
 * listener. That listener must tell the options apart by view id. A release above the top of
 * pop_sort_swipe_layout dismisses the window, and every touch that reaches the root view is
 * consumed.
 */
package com.h5.diet.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.h5.diet.R;

public class SortPopWindow extends PopupWindow{

	private TextView pop_sort_day_tv,pop_sort_week_tv,pop_sort_month_tv;

	View mMenuView;
	
	
	public SortPopWindow(Context context, OnClickListener itemsOnClick ) {
		
		super(context);
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater
				.inflate(R.layout.popwindow_sort_layout, null);
		
				pop_sort_day_tv = (TextView) mMenuView.findViewById(R.id.pop_sort_day_tv);
				pop_sort_week_tv = (TextView) mMenuView.findViewById(R.id.pop_sort_week_tv);
				pop_sort_month_tv = (TextView) mMenuView.findViewById(R.id.pop_sort_month_tv);

				// Choosing an option does not dismiss the window; that is left to the caller's
				// listener.
				pop_sort_day_tv.setOnClickListener(itemsOnClick);
				pop_sort_week_tv.setOnClickListener(itemsOnClick);
				pop_sort_month_tv.setOnClickListener(itemsOnClick);
				
		this.setContentView(mMenuView);
		// Both dimensions wrap content, so the window is only as large as its options.
		this.setWidth(LayoutParams.WRAP_CONTENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		mMenuView.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				int height = mMenuView.findViewById(R.id.pop_sort_swipe_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}				
				return true;
			}
		});
	}
}
