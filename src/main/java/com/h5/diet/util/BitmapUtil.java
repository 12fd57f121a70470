/*
 * Decodes a raw image resource into a bitmap at two bytes per pixel, half the memory of the
 * default four-byte format, and can wrap the result in a drawable.
 */
package com.h5.diet.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/** 以省内存的方式读取图片资源（引导页大图） */
public class BitmapUtil {

	public static Bitmap readBitmap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 has no alpha channel, so transparent areas come out opaque.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}

	public static Drawable readDrawable(Context context, int resId) {
		return new BitmapDrawable(context.getResources(), readBitmap(context, resId));
	}
}
