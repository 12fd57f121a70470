/*
 * Builds a path inside the app's private files directory, creating any parent folders so the
 * caller can write to it straight away.
 */
package com.h5.diet.util;

import android.content.Context;

import java.io.File;

/** 下载文件的保存位置 */
public class FileUtils {

	/** 应用文件目录下的路径，父目录不存在时创建 */
	public static String getFilePath(Context context, String name) {
		File file = new File(context.getFilesDir(), name);
		file.getParentFile().mkdirs();
		return file.getAbsolutePath();
	}
}
