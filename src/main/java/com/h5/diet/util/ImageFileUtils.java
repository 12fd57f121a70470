/*
 * Maps a name to a .jpg file in an images folder under the app's files directory and saves bitmaps
 * there as JPEG; the folder is created if needed on every path lookup.
 */
package com.h5.diet.util;

import android.graphics.Bitmap;

import com.h5.diet.application.EnjoyApplication;

import java.io.File;
import java.io.FileOutputStream;

/** 头像等图片文件：统一存放在应用的 images 目录 */
public class ImageFileUtils {

	private static File dir() {
		// Reaches the application singleton, so it depends on that object having been created
		// first.
		File dir = new File(EnjoyApplication.getInstance().getFilesDir(), "images");
		dir.mkdirs();
		return dir;
	}

	/** 图片文件的绝对路径 */
	public static String getFilePath(String name) {
		return new File(dir(), name + ".jpg").getAbsolutePath();
	}

	public static String getImagePath(String name) {
		return getFilePath(name);
	}

	public static String getFile(String name) {
		return getFilePath(name);
	}

	/** 保存为 JPEG，返回文件路径；失败返回 null */
	public static String saveBitmap(String name, Bitmap bitmap) {
		String path = getFilePath(name);
		try {
			FileOutputStream out = new FileOutputStream(path);
			// Quality 90 of 100; an existing file with the same name is overwritten.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return path;
		} catch (Exception e) {
			LogUtil.error("saveBitmap: " + e.getMessage());
			return null;
		}
	}
}
