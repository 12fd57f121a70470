/*
 * Process-wide image loader. load tags the view with the URL and sets an optional placeholder. It
 * then serves a bitmap straight from the memory cache or hands the URL to a pool of three threads.
 * fetch reads the disk file, downloading it first if needed, and the result is posted to the main
 * thread. It is shown only if the view's tag still holds that URL. The background flag picks the
 * view's background or its image content.
 */
package com.h5.diet.http.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.h5.diet.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步加载网络图片：先查内存，再查磁盘缓存（images_cache 目录），最后下载；结果在主线程显示。
 */
public class AsynImageLoader {

	private static AsynImageLoader instance;

	/**
	 * With no sizeOf override each entry counts as one, so this holds up to 40 bitmaps and evicts
	 * the least recently used.
	 */
	private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(40);
	private final Handler main = new Handler(Looper.getMainLooper());
	private final File cacheDir;
	private ExecutorService executor = Executors.newFixedThreadPool(3);

	private AsynImageLoader(Context context) {
		// Only the directory is kept, not the context.
		cacheDir = new File(context.getApplicationContext().getCacheDir(), "images_cache");
		cacheDir.mkdirs();
	}

	public static synchronized AsynImageLoader getInsatnce(Context context) {
		if (instance == null) {
			instance = new AsynImageLoader(context);
		}
		return instance;
	}

	public void showImageAsyn(ImageView view, String url) {
		load(view, url, 0, false);
	}

	public void showImageAsyn(ImageView view, String url, int defaultResId) {
		load(view, url, defaultResId, false);
	}

	public void showImageAsynBackGround(ImageView view, String url, int defaultResId) {
		load(view, url, defaultResId, true);
	}

	public void showImageAsynBackGround(ImageView view, String url, boolean background) {
		load(view, url, 0, background);
	}

	private void load(final ImageView view, final String url, int defaultResId, final boolean background) {
		if (view == null) {
			return;
		}
		// The tag is set first, so a later load for another URL on the same view causes this
		// load's result to be skipped.
		view.setTag(url);
		if (defaultResId != 0) {
			if (background) {
				view.setBackgroundResource(defaultResId);
			} else {
				view.setImageResource(defaultResId);
			}
		}
		// A null or empty URL leaves only the placeholder.
		if (url == null || url.length() == 0) {
			return;
		}
		Bitmap cached = memory.get(url);
		if (cached != null) {
			show(view, cached, background);
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = fetch(url);
				if (bitmap == null) {
					return;
				}
				memory.put(url, bitmap);
				main.post(new Runnable() {
					@Override
					public void run() {
						// A reused view may now show another URL. For example, if the tag changed
						// from A to B, A's finished bitmap is cached but not shown.
						if (url.equals(view.getTag())) {
							show(view, bitmap, background);
						}
					}
				});
			}
		});
	}

	private void show(ImageView view, Bitmap bitmap, boolean background) {
		if (background) {
			view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
		} else {
			view.setImageBitmap(bitmap);
		}
	}

	private Bitmap fetch(String url) {
		// The disk file is named by the URL's hashCode. A file that already exists is decoded
		// without any network request.
		File file = new File(cacheDir, String.valueOf(url.hashCode()));
		try {
			if (!file.exists()) {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(15000);
				// A non-200 reply returns null before the file is opened, so nothing is cached on
				// disk.
				if (conn.getResponseCode() != 200) {
					return null;
				}
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
				out.close();
				in.close();
			}
			return BitmapFactory.decodeFile(file.getAbsolutePath());
		} catch (Exception e) {
			LogUtil.error("image " + url + ": " + e.getMessage());
			// A partly written file is removed so the next load downloads it again.
			file.delete();
			return null;
		}
	}

	/** 清空内存缓存 */
	public void flushCache() {
		memory.evictAll();
	}

	/** 取消未开始的加载 */
	public void cancelTask() {
		// shutdownNow drops queued loads and interrupts running ones, and a new pool of three
		// takes over for later calls.
		executor.shutdownNow();
		executor = Executors.newFixedThreadPool(3);
	}
}
