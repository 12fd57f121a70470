/*
 * Builds a short, centred toast with a fixed thank-you message but does not show it; the caller
 * must call show().
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/** 收藏成功的致谢提示 */
public class ThanksToast {

	public static Toast getToastFav(Context context) {
		Toast toast = Toast.makeText(context, "收藏成功，谢谢您的支持", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}
}
