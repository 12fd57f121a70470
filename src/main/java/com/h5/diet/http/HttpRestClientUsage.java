/*
 * Issues a GET for the relative path status with no parameters, answered through
 * UsageResponseHandler.
 */
package com.h5.diet.http;

import org.json.JSONException;

public class HttpRestClientUsage {
	
	/**
	 * 获取公共timeline
	 * @throws JSONException
	 */
	public void getPublicTimeline() throws JSONException{
	    HttpRestClient.get("status", null, new UsageResponseHandler(this));
	}
}
