/*
 * Response handler for the rush-buy order request sent from SelectAddressActivity. A returned
 * "orderId" of "-1", a missing orderId, or a failed request each ends in the activity's
 * onRushBuyFailed. Any other id is stored on the activity's baseOrder, which is then passed to
 * OrderEnsureActivity.
 */
package com.h5.diet.activity.market;

import android.content.Intent;
import android.widget.Toast;

import com.h5.diet.fragment.OrderEnsureActivity;
import com.h5.diet.util.DebugLogger;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RushBuyOrderHandler extends JsonHttpResponseHandler {
	final SelectAddressActivity activity;

	RushBuyOrderHandler(SelectAddressActivity act) {
		this.activity = act;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		try {
			// getString throws JSONException when the key is absent, so a missing orderId reaches
			// the catch block rather than this test.
			if (response.getString("orderId") != null) {
				String data = response.getString("orderId");
				if (data.equals("-1")) {
					activity.onRushBuyFailed();
				} else {
					Toast.makeText(activity, "抢购成功", Toast.LENGTH_SHORT).show();
					activity.baseOrder.setOrderId(data);
					Intent intent = new Intent(activity,
							OrderEnsureActivity.class);
					intent.putExtra("baseOrder", activity.baseOrder);
					activity.startActivity(intent);
				}
			}
		} catch (JSONException e) {
			activity.onRushBuyFailed();
			e.printStackTrace();
		}
		DebugLogger.log("create successfully" + response.toString());
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		// Transport or status failures take the same failure path as a "-1" orderId.
		activity.onRushBuyFailed();
		DebugLogger.log("create failed" + responseString);
	}
}
