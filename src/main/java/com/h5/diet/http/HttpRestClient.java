/*
 * Thin static wrapper over one shared AsyncHttpClient. get and post prefix the path with
 * UrlManager.BASE_URL, log the request and pass the handler through, while postDitect sends to the
 * URL exactly as given.
 */
package com.h5.diet.http;

import com.h5.diet.util.DebugLogger;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

public class HttpRestClient {

	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void get(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
		DebugLogger.log("url" + getAbsoluteUrl(url) + params);
		client.get(getAbsoluteUrl(url), params, responseHandler);
	}

	/**
	 * params must not be null here because toString is called on it for logging; get tolerates
	 * null since string concatenation prints it.
	 */
	public static void post(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
		DebugLogger.log("request" + getAbsoluteUrl(url) + params.toString());
		client.post(getAbsoluteUrl(url), params, responseHandler);
	}

	public static void postDitect(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
		DebugLogger.log("request" + getAbsoluteUrl(url) + params.toString());
		client.post(url, params, responseHandler);
	}

	private static String getAbsoluteUrl(String relativeUrl) {
		return UrlManager.BASE_URL + relativeUrl;
	}
}
