/*
 * Handles the product detail reply for GoodsDetailActivity. It sets the screen title to the
 * product name and loads the product content into the web view when that content is a URL.
 */
package com.h5.diet.activity.market;

import android.content.Context;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.Product;
import com.h5.diet.util.StringUtils;

class GoodsDetailHandler extends HttpHandler {

	final GoodsDetailActivity activity;

	GoodsDetailHandler(GoodsDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object data) {
		super.succeed(data);

		activity.command = (CommandResult) data;
		if (activity.command != null) {

			if (activity.command.key == CommandCode.PRODUCT_DETAIL) {
				if (activity.command.status == 1 || activity.command.status == -2) {// 获取详情成功
					Object object = activity.command.result;
					if (object instanceof Product) {
						Product p = (Product) object;

						activity.setTitleName(StringUtils.toSafeString(p
								.getName()));

						// Content is loaded only when its safe string starts with "http"; any
						// other text leaves the web view as it was.
						if (StringUtils.toSafeString(p.getContent()).startsWith("http")) {
							activity.webView.loadUrl(p.getContent());
						}
					}
				}
			}
		}

	}

}
