/*
 * Parses the prepay response into a WxPreOrderInfo stored on OrderEnsureActivity. A prepay id
 * leads to activity.weixinzhifu. No prepay id, or a parse failure, resets btnzhifuIsEnableClick to
 * 0 and shows an out-of-stock toast.
 */
package com.h5.diet.fragment;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.h5.diet.bean.WxPreOrderInfo;
import com.h5.diet.util.DebugLogger;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class WxPrepayResponseHandler extends JsonHttpResponseHandler {

	final OrderEnsureActivity activity;

	WxPrepayResponseHandler(OrderEnsureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, org.apache.http.Header[] headers,
			JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		DebugLogger.log(response.toString());
		// 转成bean对象
		try {
			activity.preOrderInfo = JSON.parseObject(
					response.toString(), WxPreOrderInfo.class);
			DebugLogger.log("pre" + activity.preOrderInfo.toString());
		} catch (Exception e) {
			// A null parse result also lands here, because the log call's toString throws, so the
			// prepay id check never sees null.
			activity.btnzhifuIsEnableClick = 0;
			Toast.makeText(activity, "支付失败，仓库暂时缺货", Toast.LENGTH_SHORT).show();
			return;
		}
		if (activity.preOrderInfo.getPrePayId() != null) {
			activity.weixinzhifu(activity.preOrderInfo);
		} else {
			activity.btnzhifuIsEnableClick = 0;
			Toast.makeText(activity, "支付失败，仓库暂时缺货", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(int statusCode, org.apache.http.Header[] headers, String responseString,
			Throwable throwable) {
		// A failed request leaves btnzhifuIsEnableClick as it was.
		super.onFailure(statusCode, headers, responseString, throwable);
	}
}
