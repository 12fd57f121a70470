package com.h5.diet.fragment;

import com.a.a.a_2;
import com.b.a.a.z;
import com.h5.diet.view.GuideAdvertisementView.AdvertisementInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取banner数据的回调结果
 */
class BannerResponseHandler extends z {
	final FragmentJZQ fragment;

	BannerResponseHandler(FragmentJZQ fragment) {
		this.fragment = fragment;
	}

	/**
	 * 获取成功的回调方法
	 */
	@Override
	public void a(int statusCode, org.apache.http.Header[] headers,
			JSONObject response) {
		super.a(statusCode, headers, response);
		// The non-short-circuit & evaluates both checks. Success needs a non-null body and status
		// 200.
		boolean isSuccess = (response != null ? true : false)
				& (statusCode == 200 ? true : false);
		if (isSuccess) {// 确保数据在，并且网络通的
			try {
				// The old list is emptied before the "advert" list replaces it.
				if (fragment.bbList != null && fragment.bbList.size() > 0)
					fragment.bbList.clear();
				fragment.bbList = (ArrayList<AdvertisementInfo>) a_2.b(
						response.getString("advert"), AdvertisementInfo.class);
				// Posted only after bbList is replaced. A JSONException leaves bbList emptied and
				// posts nothing.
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
	public void a(int statusCode, org.apache.http.Header[] headers, String responseString,
			Throwable throwable) {
		super.a(statusCode, headers, responseString, throwable);
	}
}
