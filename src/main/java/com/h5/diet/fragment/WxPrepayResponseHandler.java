package com.h5.diet.fragment;

import android.widget.Toast;

import com.a.a.a_2;
import com.b.a.a.z;
import com.h5.diet.bean.WxPreOrderInfo;
import com.h5.diet.util.DebugLogger;

import org.json.JSONObject;

class WxPrepayResponseHandler extends z {

	final OrderEnsureActivity activity;

	WxPrepayResponseHandler(OrderEnsureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int statusCode, org.apache.http.Header[] headers,
			JSONObject response) {
		super.a(statusCode, headers, response);
		DebugLogger.log(response.toString());
		// 转成bean对象
		try {
			// The whole body maps to WxPreOrderInfo. Any exception here, including a null result
			// at toString, counts as failure.
			activity.preOrderInfo = a_2.a(
					response.toString(), WxPreOrderInfo.class);
			DebugLogger.log("pre" + activity.preOrderInfo.toString());
		} catch (Exception e) {
			activity.btnzhifuIsEnableClick = 0;
			Toast.makeText(activity, "支付失败，仓库暂时缺货", 0).show();
			return;
		}
		// Payment starts only with a prepay id. Without one, the flag is reset and the same toast
		// shows.
		if (activity.preOrderInfo.getPrePayId() != null) {
			activity.weixinzhifu(activity.preOrderInfo);
		} else {
			activity.btnzhifuIsEnableClick = 0;
			Toast.makeText(activity, "支付失败，仓库暂时缺货", 0).show();
		}
	}

	@Override
	public void a(int statusCode, org.apache.http.Header[] headers, String responseString,
			Throwable throwable) {
		super.a(statusCode, headers, responseString, throwable);
	}
}
