/*
 * A bottom-sheet picker over the labels in FontUtil.hourNames, shown on one cyclic wheel. The
 * constructor wires the caller's submit listener and a dismissing close button, then shows the
 * wheel at hourCurrentPos. A scroll listener copies the label under the wheel into currentValue
 * when scrolling stops, and getCurrentValue returns it.
 */
package com.h5.diet.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.h5.diet.R;
import com.h5.diet.util.FontUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.view.wheel.ArrayWheelAdapter;
import com.h5.diet.view.wheel.OnWheelScrollListener;
import com.h5.diet.view.wheel.WheelView;

public class HourSelectPopWindow extends PopupWindow {

	/** 数据 **/
	private String[] chinaBirthdayStr = FontUtil.hourNames;
	/** hour controller **/
	private int hourCurrentPos;
	/**
	 * Closes the popup itself, while submit is handled by the caller's listener.
	 */
	private Button canleBtn;
	/**
	 * Starts as the initially shown label and updates when the wheel finishes a scroll.
	 */
	String currentValue;
	/**
	 * Used by the touch listener to find the panel's top edge.
	 */
	View mMenuView;
	private Button subBtn;

	/**
	 * Nothing assigns hourCurrentPos before it is used here, so the wheel starts at index 0.
	 */
	public HourSelectPopWindow(Context context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.hour_check_pop_layout, null);

		subBtn = (Button) mMenuView.findViewById(R.id.pop_hour_submit_btn);
		// The caller's listener is expected to read getCurrentValue when submit is pressed.
		subBtn.setOnClickListener(itemsOnClick);

		canleBtn = (Button) mMenuView.findViewById(R.id.pop_hour_close_btn);
		canleBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// 得到wheel view
		WheelView hourWheel = (WheelView) mMenuView
				.findViewById(R.id.pop_hour_wheel);
		// 设置字符串数组的适配器
		hourWheel.setTextAdapter(new ArrayWheelAdapter<String>(context,
				chinaBirthdayStr));
		// An empty label keeps a unit suffix off the labels.
		hourWheel.setLabel("");
		hourWheel.setCurrentItem(hourCurrentPos);
		// Set from the array right away, so getCurrentValue has a value before any scroll.
		currentValue = chinaBirthdayStr[hourCurrentPos];
		hourWheel.setVisibleItems(5); // 设置可见条目数
		// Cyclic, so scrolling past the last label wraps to the first.
		hourWheel.setCyclic(true);
		hourWheel.addScrollingListener(new HourWinListener(hourWheel));

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			// Works like the other popups here: ACTION_UP above the top of hour_pop_layout closes
			// it, and every touch is consumed.
			public boolean onTouch(View v, MotionEvent event) {
				int height = mMenuView.findViewById(R.id.hour_pop_layout)
						.getTop();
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
	 * 得到生辰下标. <br/>
	 */

	private int getPoint(String splitString) {
		if (chinaBirthdayStr != null) {
			for (int i = 0; i < chinaBirthdayStr.length; i++) {
				if (StringUtils.isEmpty(chinaBirthdayStr[i])
						|| chinaBirthdayStr[i].trim().toString().length() < 2) {
					return 5;
				} else if (splitString.equals(chinaBirthdayStr[i].trim()
						.toString().substring(0, 1))) {
					return i;
				}
			}
		} else {
			return 5;
		}
		return 5;
	}

	/**
	 * Reads the wheel given to its constructor rather than the callback argument.
	 */
	class HourWinListener implements OnWheelScrollListener {
		WheelView hourWheel;

		HourWinListener(WheelView wheel) {
			this.hourWheel = wheel;
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// The wheel index is used directly as the array index, since the adapter shows the
			// array in order.
			currentValue = chinaBirthdayStr[hourWheel.getCurrentItem()];

		}

		@Override
		public void onScrollingStarted(WheelView wheel) {

		}

	}

	public String getCurrentValue() {
		return currentValue;
	}

}
