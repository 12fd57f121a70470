/*
 * Holds the server endpoints as constants. BASE_URL is the REST root built from Prefs.SERVER_HOST,
 * and RULE_URL and WXZF_API are full addresses. The rest are paths relative to BASE_URL, and those
 * ending in ? expect query parameters appended directly.
 */
package com.h5.diet.http;

import com.h5.diet.common.Prefs;

public class UrlManager {
	
	public static final String BASE_URL = Prefs.SERVER_HOST + "rest/";
	// 广告
	public static final String RULE_URL=Prefs.SERVER_HOST + "web/rule.html";
	public static final String adList = "advert?";

	public static final String event_buy = "activity/product/secondkill";
	// 正常支付
	public static final String normal_buy = "product/buy";

	// 获取商品列表
	public static final String get_product_list = "activity/product/list?";

	// 获取商品详情
	public static final String product_details = "activity/product/detail?";
	
	//获取订单详情
	
	public static final String GET_ORDER_DETAIL = "order/detail?";
	
	//获取微信预支付id url	
	public static final String GET_WX_PRE_PAY_URL="pay/wx/unifiedOrder";
	
	//微信支付api
	public static final String WXZF_API="https://api.mch.weixin.qq.com/pay/unifiedorder";
}
