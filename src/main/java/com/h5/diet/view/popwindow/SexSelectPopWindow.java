/*
 * Shows a bottom sheet with two choice rows whose clicks go to the caller's listener, plus a
 * cancel button that only dismisses. The window fills the screen width, sizes its height to its
 * content and uses a translucent dark background.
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
import android.widget.RelativeLayout;

import com.h5.diet.R;

public class SexSelectPopWindow extends PopupWindow {

	private Button btn_cancel;

	View mMenuView;

	private RelativeLayout sexBoy,sexGirl;
	
	public SexSelectPopWindow(Context context, OnClickListener itemsOnClick ) {
		
		super(context);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwindow_sex_select_layout, null);
		
		btn_cancel = (Button) mMenuView.findViewById(R.id.sex_select_pop_cancel_btn);
		sexBoy= (RelativeLayout) mMenuView.findViewById(R.id.sex_select_pop_boy);
		sexGirl= (RelativeLayout) mMenuView.findViewById(R.id.sex_select_pop_girl);
		
		btn_cancel.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dismiss();
			}

		});

		// Both rows share the caller's listener, which must tell them apart by view id. Choosing a
		// row does not dismiss the window by itself.
		sexBoy.setOnClickListener(itemsOnClick);
		sexGirl.setOnClickListener(itemsOnClick);
		
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		// Releasing a touch above the top of sex_select_pop_layout dismisses the window. Returning
		// true consumes every touch that reaches the root view.
		mMenuView.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				int height = mMenuView.findViewById(R.id.sex_select_pop_layout).getTop();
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
