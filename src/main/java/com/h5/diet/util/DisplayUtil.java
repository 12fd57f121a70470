/*
 * Converts dp values to pixels using the screen density and reads the screen width; the other dp
 * methods all forward to dip2px.
 */
package com.h5.diet.util;

import android.content.Context;

/** 尺寸换算 */
public class DisplayUtil {

	/** dp 转像素 */
	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 gives 4.5,
		// plus 0.5 is 5.0, so 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dp2px(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int dipToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
