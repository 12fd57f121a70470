/*
 * Parses a product list response for FragmentJZQ. The type given at construction picks the target:
 * 1 dataMorning, 2 dataMid, 3 dataNight and 4 dataBand, each filled from the "product" array.
 * After a 200 response with a body, the type itself is posted to fragment.mHandler, so
 * JzqMessageHandler then switches meal view or loads the band view.
 */
package com.h5.diet.fragment;

import com.alibaba.fastjson.JSON;
import com.h5.diet.bean.Product;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class ProductListResponseHandler extends JsonHttpResponseHandler {

	final FragmentJZQ fragment;

	ProductListResponseHandler(FragmentJZQ fragment, int type) {
		this.fragment = fragment;
		requestType = type;

	}

	@Override
	public void onSuccess(int statusCode, org.apache.http.Header[] headers,
			JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		try {
			if (statusCode == 200 && response != null) {
				switch (requestType) {
				case 1: // 表示获取早上吉之卡列表数据
					fragment.dataMorning = (ArrayList<Product>) JSON.parseArray(
							response.getString("product"), Product.class);
					break;
				case 2: // 午餐吉之卡
					fragment.dataMid = (ArrayList<Product>) JSON.parseArray(
							response.getString("product"), Product.class);
					break;
				case 3: // 晚餐吉之卡
					fragment.dataNight = (ArrayList<Product>) JSON.parseArray(
							response.getString("product"), Product.class);
					break;
				case 4:
					fragment.dataBand = (ArrayList<Product>) JSON.parseArray(
							response.getString("product"), Product.class);
					break;
				}
				// This is posted for any type, even one outside 1 to 4 that stores nothing. A
				// missing "product" key throws first, so no message is sent.
				fragment.mHandler.sendEmptyMessage(requestType);// 通知加载结束
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, org.apache.http.Header[] headers, String responseString,
			Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	private final int requestType;
}
