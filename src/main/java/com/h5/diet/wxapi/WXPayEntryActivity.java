package com.h5.diet.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.h5.diet.fragment.OrderEnsureActivity;
import com.h5.diet.fragment.PayFailedActivity;
import com.h5.diet.fragment.PaySuccessufulActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果：成功进入支付成功页（读取 OrderEnsureActivity 的订单信息），否则进入支付失败页
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		if (!api.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Intent intent = new Intent();
		if (resp.errCode == 0) {
			intent.setClass(this, PaySuccessufulActivity.class);
		} else {
			intent.setClass(this, PayFailedActivity.class);
			intent.putExtra("orderid", OrderEnsureActivity.pub_order_id);
		}
		startActivity(intent);
		finish();
	}
}
