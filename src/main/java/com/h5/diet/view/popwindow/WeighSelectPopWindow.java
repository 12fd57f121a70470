/*
 * Lets the user pick a whole number of kilograms from 0 to 150 on a cyclic wheel. The value is
 * stored when scrolling finishes and is read through getWeightValue. The cancel button goes to the
 * caller's listener rather than dismissing the window. A release above weigh_select_pop_layout
 * dismisses it.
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
import android.widget.Button;
import android.widget.PopupWindow;

import com.h5.diet.R;
import com.h5.diet.view.wheel.NumericWheelAdapter;
import com.h5.diet.view.wheel.OnWheelScrollListener;
import com.h5.diet.view.wheel.WheelView;

public class WeighSelectPopWindow extends PopupWindow {

	private Button btn_cancel;

	View mMenuView;
  /**
   * Holds 0 until the wheel is first scrolled, even though the wheel starts at 40. setWeightValue
   * stores a value without moving the wheel.
   */
  int weightValue;

	public int getWeightValue() {
		return weightValue;
	}

	public void setWeightValue(int weightValue) {
		this.weightValue = weightValue;
	}

	public WeighSelectPopWindow(Context context, OnClickListener itemsOnClick ) {
		
		super(context);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwindow_weigh_select_layout, null);
		btn_cancel = (Button) mMenuView.findViewById(R.id.weigh_select_pop_cancel_btn);

		btn_cancel.setOnClickListener(itemsOnClick);
		
		 WheelView weighWheelView =  (WheelView) mMenuView.findViewById(R.id.weigh_pick);
		 // The range starts at 0, so an item index equals its kilogram value and index 40 shows 40
		 // kg.
		 NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(0, 150);
		 weighWheelView.setAdapter(numericWheelAdapter);
		 weighWheelView.setCurrentItem(40);
		 weighWheelView.setCyclic(true);
		 weighWheelView.setLabel("kg");
		 WeighScrollListener adapter = new WeighScrollListener(weighWheelView);
		weighWheelView.addScrollingListener(adapter);
		
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		mMenuView.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				int height = mMenuView.findViewById(R.id.weigh_select_pop_layout).getTop();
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

	/**
	 * Stores the selected weight when the wheel stops.
	 */
	class WeighScrollListener implements OnWheelScrollListener {
		WheelView weighWheel;

		public WeighScrollListener(WheelView weighWheel) {
			this.weighWheel = weighWheel;
		}

		public void onScrollingStarted(WheelView wheel) {
		}

		public void onScrollingFinished(WheelView wheel) {
			// The index is used directly as kilograms because the adapter's range begins at 0.
			weightValue = weighWheel.getCurrentItem();
		}
	}
	
}
