// Stand-in for WeChat pay (billing). sendReq records the pay request and answers the way the client
// does: it starts <app package>.wxapi.WXPayEntryActivity with the result in the extra
// EXTRA_ERR_CODE, which handleIntent hands to the handler as a PayResp. The answer is unpaid (-2,
// cancelled) unless a test has called setPaid(true) for the next payment (0, paid).
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXPayStandIn implements IWXAPI {

	public static final String EXTRA_ERR_CODE = "wxpay_err_code";

	private static boolean paidNext;
	private static PayReq lastRequest;
	private final Context context;

	WXPayStandIn(Context context) {
		this.context = context;
	}

	/** For tests only: whether the next payment is paid. It counts once. */
	public static void setPaid(boolean paid) {
		paidNext = paid;
	}

	/** The last pay request sent, or null. */
	public static PayReq lastRequest() {
		return lastRequest;
	}

	@Override
	public boolean registerApp(String appId) {
		return true;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		if (!(req instanceof PayReq)) {
			return false;
		}
		lastRequest = (PayReq) req;
		int errCode = paidNext ? 0 : -2;
		paidNext = false;
		Intent intent = new Intent();
		intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
		intent.putExtra(EXTRA_ERR_CODE, errCode);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		return true;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
			return false;
		}
		PayResp resp = new PayResp();
		resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -2);
		handler.onResp(resp);
		return true;
	}
}
