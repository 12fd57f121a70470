/*
 * JSON response handler that keeps a reference to the HttpRestClientUsage that made the request;
 * its string onSuccess only defers to the parent.
 */
package com.h5.diet.http;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;

class UsageResponseHandler extends JsonHttpResponseHandler {
	final HttpRestClientUsage usage;

	UsageResponseHandler(HttpRestClientUsage usage) {
		super();
		this.usage = usage;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		super.onSuccess(statusCode, headers, content);
	}

}
