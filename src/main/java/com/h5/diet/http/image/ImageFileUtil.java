/*
 * Trims a flat cache directory by file age. isDelete sums the lengths of the directory's direct
 * entries and compares the total with MAX_SIZE. Constructing the class sorts those entries oldest
 * first and deletes them until the running total falls to half the limit. The constructor never
 * compares against MAX_SIZE itself; isDelete is the only test against the full limit.
 */
package com.h5.diet.http.image;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/** 图片缓存目录清理：超过 MAX_SIZE 时从最旧的文件删起，直到一半以下 */
public class ImageFileUtil {

	/**
	 * 20 MiB, or 20,971,520 bytes, so the constructor stops once the total is at most 10,485,760
	 * bytes.
	 */
	public static final long MAX_SIZE = 20L * 1024 * 1024;

	public ImageFileUtil(String rootPath) {
		// listFiles returns null when the path is not a directory or cannot be read, and then
		// nothing is deleted.
		File[] files = new File(rootPath).listFiles();
		if (files == null) {
			return;
		}
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return Long.compare(a.lastModified(), b.lastModified());
			}
		});
		long size = size(rootPath);
		for (File file : files) {
			// The check runs before each deletion. For example, with 12 MiB in total and a 3 MiB
			// oldest file, one file goes, 9 MiB remain and the loop stops.
			if (size <= MAX_SIZE / 2) {
				break;
			}
			size -= file.length();
			file.delete();
		}
	}

	/** 目录是否超出上限 */
	public static boolean isDelete(String rootPath) {
		return size(rootPath) > MAX_SIZE;
	}

	private static long size(String rootPath) {
		long size = 0;
		File[] files = new File(rootPath).listFiles();
		if (files != null) {
			for (File file : files) {
				size += file.length();
			}
		}
		return size;
	}
}
