/*
 * A full-screen, dimmed popup with one cyclic numeric wheel from 0 to 210, labeled "cm" and
 * starting at 160. A scroll listener copies the wheel's index into highValue when scrolling stops,
 * and the caller reads it through getHighValue.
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
import com.h5.diet.view.wheel.NumericWheelAdapter;
import com.h5.diet.view.wheel.OnWheelScrollListener;
import com.h5.diet.view.wheel.WheelView;

/**
 * The caller's listener is the only one set on the button, so any closing on that press is up to
 * the caller.
 */
public class HighSelectPopWindow extends PopupWindow {

	View mMenuView;
	private Button btn_cancel;

	/**
	 * Because the adapter starts at 0, the item index equals the number shown, so no offset is
	 * needed.
	 */
	public int getHighValue() {
		return highValue;
	}

	public void setHighValue(int highValue) {
		this.highValue = highValue;
	}

	/**
	 * Starts at the wheel's initial item 160 and is updated when a scroll finishes.
	 */
	int highValue;

	@SuppressWarnings("deprecation")
	public HighSelectPopWindow(Context context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwindow_high_select_layout,
				null);
		// 取消按钮
		btn_cancel = (Button) mMenuView
				.findViewById(R.id.high_select_pop_cancel_btn);
		// The wheel is local, and the scroll listener keeps its own reference to it.
		WheelView high = (WheelView) mMenuView
				.findViewById(R.id.high_pick);
		// 设置数字的范围
		high.setAdapter(new NumericWheelAdapter(0, 210));

		// Index 160 shows 160 because the range starts at 0.
		high.setCurrentItem(160);
		highValue = high.getCurrentItem();
		// 设置是否有回环
		high.setCyclic(true);

		high.setLabel("cm");
		// The cancel button gets the caller's listener rather than a dismiss handler.
		btn_cancel.setOnClickListener(itemsOnClick);
		high.addScrollingListener(new HightWinListener(high));

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			// Touches above the top of popwindow_pic_choose_layout close the popup on ACTION_UP.
			// All touches are consumed.
			public boolean onTouch(View v, MotionEvent event) {
				int height = mMenuView.findViewById(
						R.id.popwindow_pic_choose_layout).getTop();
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
	 * Holds the wheel given to it and reads that wheel rather than the callback argument.
	 */
	class HightWinListener implements OnWheelScrollListener {
		WheelView high;

		HightWinListener(WheelView wv) {
			high = wv;
		}

		@Override
		public void onScrollingStarted(WheelView wheel) {

		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// Updated only when a scroll finishes, so a value in mid-fling is never seen.
			highValue = high.getCurrentItem();
		}

	}
}
