/*
 * Shows short toasts, optionally at a given gravity, plus one long toast; the many other show
 * names all forward to show or showAtGravity.
 */
package com.h5.diet.util;

import android.content.Context;
import android.widget.Toast;

/** 提示信息 */
public class ToastUtil {

	public static void show(Context context, CharSequence text) {
		// Must be called on a thread with a Looper, normally the main thread, because Toast builds
		// its view there.
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** 在指定位置显示，如 Gravity.TOP */
	public static void showAtGravity(Context context, CharSequence text, int gravity) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		// Zero offsets place the toast right at the edge named by the gravity.
		toast.setGravity(gravity, 0, 0);
		toast.show();
	}

	public static void show(Context context, CharSequence text, int gravity) {
		showAtGravity(context, text, gravity);
	}

	public static void showToast(Context context, CharSequence text) {
		show(context, text);
	}

	public static void showToast(Context context, CharSequence text, int gravity) {
		showAtGravity(context, text, gravity);
	}

	public static void showMessage(Context context, CharSequence text) {
		show(context, text);
	}

	public static void showText(Context context, CharSequence text) {
		show(context, text);
	}

	public static void showTip(Context context, CharSequence text) {
		show(context, text);
	}

	public static void showToastText(Context context, CharSequence text) {
		show(context, text);
	}

	public static void showLong(Context context, CharSequence text) {
		// LENGTH_LONG keeps this toast on screen longer than the LENGTH_SHORT used everywhere else
		// here.
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
}
