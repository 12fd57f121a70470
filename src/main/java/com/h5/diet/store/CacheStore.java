/*
 * Keeps the last reply body per request key in a private preferences file, so a later lookup with
 * the same key returns it until it is overwritten.
 */
package com.h5.diet.store;

import android.content.Context;
import android.content.SharedPreferences;

/** 应答缓存：以请求地址（含参数）为键保存最近一次应答 */
public class CacheStore {

	private final SharedPreferences prefs;

	public CacheStore(Context context) {
		prefs = context.getSharedPreferences("h5_diet_cache", Context.MODE_PRIVATE);
	}

	/** 没有缓存（或没有键）时返回 null */
	public String get(String key) {
		return key == null ? null : prefs.getString(key, null);
	}

	public void put(Context context, String key, String body) {
		if (key != null) {
			// commit writes to disk synchronously before returning; a null key stores nothing.
			prefs.edit().putString(key, body).commit();
		}
	}
}
