// Stand-in for the update SDK's entry points (obfuscated): the check asks the backend replacement
// for its version (Prefs.SERVER_URL + "home/version/1", fields version and updateUrl).
package com.baidu.autoupdatesdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.h5.diet.common.Prefs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class c {

	/** Checks for an update on a background thread; the listener hears on the main looper. */
	public static void a(Context context, final d listener) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				AppUpdateInfo info;
				try {
					JSONObject o = new JSONObject(get(Prefs.SERVER_URL + "home/version/1"));
					info = new AppUpdateInfo(o.getDouble("version"), o.getString("updateUrl"));
				} catch (Exception e) {
					info = null;
				}
				final AppUpdateInfo answer = info;
				main.post(new Runnable() {
					public void run() {
						listener.a(answer, null);
					}
				});
			}
		}).start();
	}

	/** Opens the package installer for a downloaded APK. */
	public static void a(Context context, String apkPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(apkPath)),
				"application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private static String get(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			if (conn.getResponseCode() != 200) {
				throw new Exception("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
