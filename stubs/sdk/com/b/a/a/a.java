// Stand-in for the async HTTP client (obfuscated); hands on to loopj's AsyncHttpClient.
package com.b.a.a;

import com.loopj.android.http.AsyncHttpClient;

public class a extends AsyncHttpClient {

	/** GET url with params as query string. */
	public void b(String url, as params, g handler) {
		get(url, params, handler);
	}

	/** POST url with params as form body. */
	public void c(String url, as params, g handler) {
		post(url, params, handler);
	}
}
