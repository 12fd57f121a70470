// Stand-in for WeChat pay (billing). sendReq records the pay request and answers the way the client
// does: it starts <app package>.wxapi.WXPayEntryActivity with the result in the extra
// EXTRA_ERR_CODE, which handleIntent hands to the handler as a PayResp. The answer is unpaid (-2,
// cancelled) unless a test has called setPaid(true) for the next payment (0, paid). A paid request is also
// reported to the merchant's server, as WeChat's server does (POST rest/pay/wx/notify with prepay_id).
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import com.h5.diet.common.Prefs;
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
		if (errCode == 0) {
			notifyMerchant(lastRequest.prepayId);
		}
		Intent intent = new Intent();
		intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
		intent.putExtra(EXTRA_ERR_CODE, errCode);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		return true;
	}

	private static void notifyMerchant(final String prepayId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection c = (HttpURLConnection) new URL(Prefs.SERVER_HOST + "rest/pay/wx/notify").openConnection();
					c.setDoOutput(true);
					OutputStream out = c.getOutputStream();
					out.write(("prepay_id=" + URLEncoder.encode(String.valueOf(prepayId), "UTF-8")).getBytes("UTF-8"));
					out.close();
					c.getResponseCode();
				} catch (Exception e) {
					// the order stays unpaid on the server
				}
			}
		}).start();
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
