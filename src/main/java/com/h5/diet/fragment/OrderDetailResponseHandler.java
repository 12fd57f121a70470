/*
 * Loads order details for OrderEnsureActivity. The "order" JSON is parsed into activity.od. When
 * that is non-null, the amount, first product image, product id and activity id are copied into
 * the static pub_ fields, and message 0 is sent so that OrderEnsureMessageHandler calls
 * updateView. A failure or a missing "order" key resets btnzhifuIsEnableClick to 0.
 */
package com.h5.diet.fragment;

import com.alibaba.fastjson.JSON;
import com.h5.diet.bean.OrderDetails;
import com.h5.diet.bean.OrderProduct;
import com.h5.diet.util.DebugLogger;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class OrderDetailResponseHandler extends JsonHttpResponseHandler {

	final OrderEnsureActivity activity;

	OrderDetailResponseHandler(OrderEnsureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, org.apache.http.Header[] headers,
			JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		DebugLogger.log("onsucceess=" + response.toString());
		try {
			activity.od = JSON.parseObject(response.getString("order"),
					OrderDetails.class);
			if (activity.od == null)
				;
			else {
				OrderEnsureActivity.pub_amount = activity.od.getAmount();
				// Only the first product's image is used, so the order must list at least one
				// product.
				OrderEnsureActivity.pub_img = ((OrderProduct) activity.od.getProduct().get(0)).getImage();
				OrderEnsureActivity.pub_pid = activity.mBaseOrder.getProductId();
				OrderEnsureActivity.pub_aid = activity.mBaseOrder.getActivityId();
				activity.mhandler.sendEmptyMessage(0);
			}
		} catch (JSONException e) {
			activity.btnzhifuIsEnableClick = 0;
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, org.apache.http.Header[] headers,
			String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		DebugLogger.log("onfailed");
		activity.btnzhifuIsEnableClick = 0;
	}

	/** A failure without a text body (no answer, or a JSON one) is handled as above. */
	@Override
	public void onFailure(int statusCode, org.apache.http.Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		onFailure(statusCode, headers, (String) null, throwable);
	}
}
