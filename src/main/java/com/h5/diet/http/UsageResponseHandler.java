package com.h5.diet.http;

import com.b.a.a.z;

import org.apache.http.Header;

class UsageResponseHandler extends z {
	final HttpRestClientUsage usage;

	UsageResponseHandler(HttpRestClientUsage usage) {
		super();
		this.usage = usage;
	}

	@Override
	public void a(int statusCode, Header[] headers, String content) {
		super.a(statusCode, headers, content);
	}

}
