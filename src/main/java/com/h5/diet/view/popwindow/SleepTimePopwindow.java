/*
 * Picks two times of day, each from an hour wheel (0-23) and a minute wheel (0-59), and keeps the
 * selections as strings for the caller to read once its submit listener fires. The constructor
 * preselects the wheels from its four arguments and copies their current items into the value
 * fields. A shared scroll listener then refreshes all four fields whenever any wheel stops.
 * Releasing a touch above sleep_time_pop_layout dismisses the window.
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

public class SleepTimePopwindow extends PopupWindow{

	private Button subBtn;

	View mMenuView; 
	
	//入睡时间选择
	 private  int hourCurrentPos;
	 private  int minCurrentPos;
	 private  int hourtCurrentPos;
	 private  int mintCurrentPos;

	/**
	 * Selected values as unpadded index strings: hour index 5 gives "5", not "05".
	 */
	String hourValue,minValue,hourtValue,mintValue;
	
	
	public SleepTimePopwindow(Context context, OnClickListener itemsOnClick,int wheelFirstItem,int wheelSecondItem,int wheelThirdItem,int wheelFouthItem ) {
		
		super(context);
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater
				.inflate(R.layout.sleep_time_pop_layout, null);
		
				subBtn = (Button) mMenuView.findViewById(R.id.submit_value_btn);
				
				// Submitting goes straight to the caller's listener; the window does not dismiss
				// itself.
				subBtn.setOnClickListener(itemsOnClick);
		
				
				// A 0 argument is treated as unset and replaced by a default, so with all zeros
				// the pairs start at 20:29 and 05:29. An explicit 0 therefore also falls back to
				// the default.
				if(wheelFirstItem == 0) {
					hourCurrentPos = 20;
				} else {
					hourCurrentPos = wheelFirstItem;
				}
				
				if(wheelSecondItem == 0) {
					minCurrentPos = 29;
				} else {
					minCurrentPos = wheelSecondItem;
				}
				
				if(wheelThirdItem == 0) {
					hourtCurrentPos = 5;
				} else {
					hourtCurrentPos = wheelThirdItem;
				}
				
				if(wheelFouthItem == 0) {
					mintCurrentPos = 29;
				} else {
					mintCurrentPos = wheelFouthItem;
				}
				

				// hour
				NumericWheelAdapter numericWheelAdapter2=new NumericWheelAdapter(0, 23, "%02d");
				// hour
				WheelView  hours = (WheelView)  mMenuView.findViewById(R.id.sleep_hour_wheel);
					hours.setAdapter(numericWheelAdapter2);
					hours.setLabel("点");
					hours.setCurrentItem(hourCurrentPos);
					hours.setVisibleItems(5);
					hours.setCyclic(true);
				
				// min
				WheelView  mins = (WheelView)  mMenuView.findViewById(R.id.sleep_min_wheel);
				NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(0, 59,"%02d");
				
				mins.setAdapter(numericWheelAdapter);
				mins.setCurrentItem(minCurrentPos);
				mins.setVisibleItems(5);
				mins.setLabel("分");
				mins.setCyclic(true);
				
				
				
							// hour
				WheelView  hourt = (WheelView)  mMenuView.findViewById(R.id.sleep_hour_two_wheel);
				NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(0, 23, "%02d");
						hourt.setAdapter(numericWheelAdapter3);
						hourt.setCurrentItem(hourtCurrentPos);
						hourt.setVisibleItems(5);
						hourt.setLabel("点");
						hourt.setCyclic(true);
						
								
						// min
						WheelView  mint = (WheelView)  mMenuView.findViewById(R.id.sleep_min_two_wheel);
						NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(0, 59,"%02d");
										
						mint.setAdapter(numericWheelAdapter1);
						mint.setCurrentItem(mintCurrentPos); 
						mint.setVisibleItems(5);
						mint.setLabel("分");
						mint.setCyclic(true);
						
						
						// Filled here so the getters return the preselected values even when no
						// wheel is scrolled.
						hourValue= hours.getCurrentItem()+"";
						minValue = mins.getCurrentItem()+"";
						hourtValue = hourt.getCurrentItem()+"";
						mintValue = mint.getCurrentItem()+"";
						
						// One listener instance serves all four wheels.
						SleepScrollListener  listener = new SleepScrollListener(hours,mins,hourt,mint);
						
						hours.addScrollingListener(listener);
						hourt.addScrollingListener(listener);
						
						mins.addScrollingListener(listener);
						mint.addScrollingListener(listener);
				
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0x0);
		this.setBackgroundDrawable(dw);
		// Touches that reach the root view are always consumed; only a release above the sheet's
		// top dismisses the window.
		mMenuView.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				
				int height = mMenuView.findViewById(R.id.sleep_time_pop_layout).getTop();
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
	 * Keeps the selected values in sync with the wheels.
	 */
	class SleepScrollListener implements OnWheelScrollListener {
		WheelView hours;
		WheelView mins;
		WheelView hourt;
		WheelView mint;

		public SleepScrollListener(WheelView hours, WheelView mins, WheelView hourt, WheelView mint) {
			this.hours = hours;
			this.mins = mins;
			this.hourt = hourt;
			this.mint = mint;
		}

		public void onScrollingStarted(WheelView wheel) {
		}

		/**
		 * Re-reads all four wheels rather than only the one that stopped, so the fields always
		 * match the whole selection.
		 */
		public void onScrollingFinished(WheelView wheel) {
			hourValue = hours.getCurrentItem()+"";
			minValue = mins.getCurrentItem()+"";
			hourtValue = hourt.getCurrentItem()+"";
			mintValue = mint.getCurrentItem()+"";
		}
	}

	public String getHourValue() {
		return hourValue;
	}

	public String getMinValue() {
		return minValue;
	}

	public String getHourtValue() {
		return hourtValue;
	}

	public String getMintValue() {
		return mintValue;
	}
	
	
}
