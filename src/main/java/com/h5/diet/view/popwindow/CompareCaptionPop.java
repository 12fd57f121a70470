/*
 * A full-screen, dimmed popup that shows the page at Prefs.url in a WebView near the center. A
 * touch-down outside the top and left 80-pixel bands reloads the page, and any other touch-down
 * closes the popup.
 */
package com.h5.diet.view.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.h5.diet.R;
import com.h5.diet.common.Prefs;

public class CompareCaptionPop extends PopupWindow{
/**
 * JavaScript is turned on for the loaded page, which is why the lint warning is suppressed.
 */
@SuppressLint("SetJavaScriptEnabled")
public CompareCaptionPop(Context context){
			super(context);
			RelativeLayout relativeLayout = new RelativeLayout(context);
			relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
			
			RelativeLayout.LayoutParams webLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			webLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			webLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			// Right and top margins of 80 pixels move the centered WebView down and to the left.
			webLayoutParams.setMargins(0, 80, 80, 0);
			final WebView webview = new WebView(context);
			
			relativeLayout.addView(webview,webLayoutParams);
			
			webview.getSettings().setJavaScriptEnabled(true);
			webview.loadUrl(Prefs.url);
			
			
			setContentView(relativeLayout);
			setWidth(RelativeLayout.LayoutParams.FILL_PARENT);
			setHeight(RelativeLayout.LayoutParams.FILL_PARENT);
			setFocusable(true);
			setAnimationStyle(R.style.AnimBottom);
			ColorDrawable dw = new ColorDrawable(0xb0000000);
			setBackgroundDrawable(dw);
			// The listener is set on the outer RelativeLayout, so it gets touches that land
			// outside the WebView.
			relativeLayout.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
						// The thresholds are raw pixels. For example, a touch at (50, 200) closes
						// the popup, and one at (200, 200) reloads the page.
						if(arg1.getX()>80&&arg1.getY()>80){
							webview.loadUrl(Prefs.url);
						}else{
							dismiss();
						}
					}
					// Always returns true, so every touch on the background is consumed.
					return true;
				}
			});
		}
}
