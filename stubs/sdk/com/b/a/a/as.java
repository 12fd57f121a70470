// Stand-in for the async HTTP client's request params (obfuscated); hands on to loopj's RequestParams.
package com.b.a.a;

import com.loopj.android.http.RequestParams;

public class as extends RequestParams {

	public as() {
		super();
	}

	public as(String key, Object value) {
		super();
		put(key, value);
	}

	/** put */
	public void a(String key, int value) {
		put(key, value);
	}
}
