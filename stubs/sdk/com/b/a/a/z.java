// Stand-in for the async HTTP client's JSON response handler (obfuscated); hands on to loopj's
// JsonHttpResponseHandler. Every success and failure form reaches one of the three a(...) methods.
package com.b.a.a;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class z extends JsonHttpResponseHandler implements g {

	/** Success with a JSON object body. */
	public void a(int statusCode, Header[] headers, JSONObject response) {
	}

	/** Success with a body that is not a JSON object (text, or a JSON array as text). */
	public void a(int statusCode, Header[] headers, String response) {
	}

	/** Failure: an error status or no answer; the body as text, if any. */
	public void a(int statusCode, Header[] headers, String response, Throwable throwable) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		a(statusCode, headers, response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
		a(statusCode, headers, String.valueOf(response));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		a(statusCode, headers, response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject response) {
		a(statusCode, headers, response == null ? null : response.toString(), throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONArray response) {
		a(statusCode, headers, response == null ? null : response.toString(), throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String response,
			Throwable throwable) {
		a(statusCode, headers, response, throwable);
	}
}
