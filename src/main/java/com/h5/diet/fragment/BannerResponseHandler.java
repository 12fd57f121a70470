/*
 * Receives the banner JSON for FragmentJZQ. On HTTP 200 with a body, it parses the "advert" array
 * into AdvertisementInfo objects, replaces fragment.bbList with them and posts message 6, which
 * JzqMessageHandler turns into loadBannerData.
 */
package com.h5.diet.fragment;

import com.alibaba.fastjson.JSON;
import com.h5.diet.view.GuideAdvertisementView.AdvertisementInfo;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取banner数据的回调结果
 */
class BannerResponseHandler extends JsonHttpResponseHandler {
	final FragmentJZQ fragment;

	BannerResponseHandler(FragmentJZQ fragment) {
		this.fragment = fragment;
	}

	/**
	 * 获取成功的回调方法
	 */
	@Override
	public void onSuccess(int statusCode, org.apache.http.Header[] headers,
			JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		// Both conditions must hold. A null response or any status other than 200 leaves bbList as
		// it was and sends no message.
		boolean isSuccess = (response != null ? true : false)
				& (statusCode == 200 ? true : false);
		if (isSuccess) {// 确保数据在，并且网络通的
			try {
				if (fragment.bbList != null && fragment.bbList.size() > 0)
					fragment.bbList.clear();
				fragment.bbList = (ArrayList<AdvertisementInfo>) JSON.parseArray(
						response.getString("advert"), AdvertisementInfo.class);
				fragment.mHandler.sendEmptyMessage(6);// 通知加载结束
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 获取失败的回调方法
	 */
	@Override
	public void onFailure(int statusCode, org.apache.http.Header[] headers, String responseString,
			Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
	}
}
