/*
 * Exercises the app's request path from RequestCommand to an HttpHandler whose succeed() collects
 * each CommandResult, run against the Backend server. The tests cover a parsed answer and its
 * reuse from cache with status -2 when offline. They also cover the -1 timeout result for a failed
 * or empty answer, the target error from Operation.packJson, and a multipart avatar upload
 * carrying the session credentials.
 */
package com.h5.diet.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UpdateAppInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.model.info.UserUploadVo;
import com.h5.diet.support.Backend;
import com.h5.diet.util.ImageFileUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** RequestCommand -> HttpConnectionUtils -> Operation -> handler, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class RequestGatewayTest {

	private Context context;
	/**
	 * Every result that reaches succeed() is appended here in arrival order, failures included, as
	 * the -1 cases show. Tests read the last entry or clear the list between phases.
	 */
	private final List<CommandResult> results = new ArrayList<CommandResult>();
	private final HttpHandler handler = new HttpHandler(null) {
		@Override
		protected void succeed(Object result) {
			results.add((CommandResult) result);
		}
	};

	@Before
	public void setUp() {
		Backend.server();
		context = EnjoyApplication.getInstance();
	}


	@Test
	public void answerIsParsedThenServedFromCacheWhenOffline() {
		RequestCommand.getInstance().requestUpdateApp(context, handler);
		Backend.settle();
		CommandResult fresh = results.get(results.size() - 1);
		// Status 1 marks a fresh answer, parsed into UpdateAppInfo with version 1.0.
		assertEquals(1, fresh.status);
		assertEquals(1.0, ((UpdateAppInfo) fresh.result).getVersion(), 0.001);

		results.clear();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the same request yields exactly one result, with status -2,
		// carrying the update info kept from the first answer.
		shadowOf(cm).setActiveNetworkInfo(null);
		RequestCommand.getInstance().requestUpdateApp(context, handler);
		Backend.settle();
		assertEquals(1, results.size());
		assertEquals(-2, results.get(0).status);
		assertEquals("download/app.apk", ((UpdateAppInfo) results.get(0).result).getUpdateUrl());
	}

	@Test
	public void failedOrEmptyAnswerGivesTheTimeoutMessage() {
		// api/bcp/list has no endpoint (404); api/mrjs/list answers an empty body
		Backend.server().route("api/mrjs/list", req -> "");
		RequestCommand.getInstance().requestBcpList(context, handler, new ArrayList<NameValuePair>());
		RequestCommand.getInstance().requestMrhjsList(context, handler, new ArrayList<NameValuePair>());
		Backend.settle();
		// Each request must end in exactly one result, with status -1 and the timeout string as
		// its result.
		assertEquals(2, results.size());
		for (CommandResult r : results) {
			assertEquals(-1, r.status);
			assertEquals(context.getString(R.string.e1001_net_timeout), r.result);
		}
	}

	@Test
	public void parseWithoutTargetClassGivesTheTargetError() {
		// Builds the result by hand with the json_target type but no target class, so packJson
		// alone decides the outcome.
		CommandResult cmd = new CommandResult(1, null);
		cmd.context = context;
		cmd.type = Operation.json_target;
		cmd.json = "{}";
		Operation.getInstance().packJson(cmd);
		assertEquals(-1, cmd.status);
		assertEquals(context.getString(R.string.target_error), cmd.result);
	}

	@Test
	public void avatarIsUploadedAsMultipartWithTheCredentials() {
		UserLoginVo user = Backend.register();
		// Saves an 8x8 bitmap to a file and passes its path. The three credential pairs go along
		// with the file in the upload.
		String path = ImageFileUtils.saveBitmap("gateway", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("h5_uid", user.getUid()));
		params.add(new BasicNameValuePair("h5_role", user.getRole()));
		params.add(new BasicNameValuePair("h5_key", user.getKey()));
		RequestCommand.getInstance().requestUploadUserHead(context, handler, path, params);
		Backend.settle();
		CommandResult r = results.get(results.size() - 1);
		assertEquals(1, r.status);
		String url = ((UserUploadVo) r.result).getUrl();
		assertTrue(url, url.startsWith("avatar/" + user.getUid() + "_"));
	}
}
