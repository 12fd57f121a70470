/*
 * Launches the system crop screen for an image, asking for a square 150 by 150 result returned
 * inline; cropImage and crop both forward to startCrop.
 */
package com.h5.diet.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** 调用系统裁剪：结果以 requestCode 3 返回，extras 的 "data" 为裁剪后的 Bitmap */
public class ImageCropper {

	public static final int REQUEST_CROP = 3;

	public static void startCrop(Activity activity, Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		// return-data asks for the bitmap inside the result intent itself, so the caller reads it
		// from the extras without any file.
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, REQUEST_CROP);
	}

	public static void cropImage(Activity activity, Uri uri) {
		startCrop(activity, uri);
	}

	public static void crop(Activity activity, Uri uri) {
		startCrop(activity, uri);
	}
}
