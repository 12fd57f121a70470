package com.h5.diet.http;

import com.b.a.a.as;
import com.b.a.a.g;
import com.h5.diet.util.DebugLogger;

public class HttpRestClient {

	private static com.b.a.a.a client = new com.b.a.a.a();

	public static void get(String url, as params, g responseHandler) {
		DebugLogger.log("url" + getAbsoluteUrl(url) + params);
		client.b(getAbsoluteUrl(url), params, responseHandler);
	}

	public static void post(String url, as params, g responseHandler) {
		DebugLogger.log("request" + getAbsoluteUrl(url) + params.toString());
		client.c(getAbsoluteUrl(url), params, responseHandler);
	}

	public static void postDitect(String url, as params, g responseHandler) {
		DebugLogger.log("request" + getAbsoluteUrl(url) + params.toString());
		client.c(url, params, responseHandler);
	}

	private static String getAbsoluteUrl(String relativeUrl) {
		return UrlManager.BASE_URL + relativeUrl;
	}
}
