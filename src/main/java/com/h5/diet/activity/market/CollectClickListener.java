/*
 * Toggles the favourite state of the product on the detail screen by sending a collect or a
 * cancel-collect request through activity.httpHandler. Both requests need a logged-in user and
 * send that user's h5_uid, h5_role and h5_key as parameters.
 */
package com.h5.diet.activity.market;

import android.view.View;

import com.h5.diet.http.RequestCommand;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.ToastUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 收藏的点击监听器
 */
class CollectClickListener implements View.OnClickListener {
	final MarketDetailActivity activity;

	CollectClickListener(MarketDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A product whose iscollect is 0 gets a collect request; a nonzero flag or a null product
		// goes to the cancel branch.
		if (activity.product != null && activity.product.getIscollect() == 0) {// 收藏

			// A null UserLoginVo means no user is logged in, so only a login prompt is shown and
			// no request is sent.
			UserLoginVo vo = activity.application.getUserLoginVo();
			if (vo == null) {
				ToastUtil.showMessage(activity.context, "请先登录");
				// 未登陆
			} else {
				ArrayList<NameValuePair> parameter = new ArrayList<NameValuePair>();
				if (vo != null) {
					parameter.add(new BasicNameValuePair("h5_uid", vo
							.getUid()));
					parameter.add(new BasicNameValuePair("h5_role", vo
							.getRole()));
					parameter.add(new BasicNameValuePair("h5_key", vo
							.getKey()));
				}

				activity.httpHandler.setShow(true);
				RequestCommand.getInstance().requestProductCollect(
						activity.context, activity.httpHandler, activity.productId, parameter);
			}

		} else {

			// The cancel branch repeats the same login check and parameters, so a logged-out user
			// sees only the login prompt in either case.
			UserLoginVo vo = activity.application.getUserLoginVo();
			if (vo == null) {
				ToastUtil.showMessage(activity.context, "请先登录");
				// 未登陆
			} else {
				ArrayList<NameValuePair> parameter = new ArrayList<NameValuePair>();
				if (vo != null) {
					parameter.add(new BasicNameValuePair("h5_uid", vo
							.getUid()));
					parameter.add(new BasicNameValuePair("h5_role", vo
							.getRole()));
					parameter.add(new BasicNameValuePair("h5_key", vo
							.getKey()));
				}

				activity.httpHandler.setShow(true);
				RequestCommand.getInstance()
						.requestProductCancelCollect(activity.context,
								activity.httpHandler, activity.productId, parameter);
			}

		}
	}
}
