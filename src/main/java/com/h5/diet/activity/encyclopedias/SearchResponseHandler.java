/*
 * Applies search responses to SearchActivity: a successful ENCY_SEARCH reply replaces the
 * activity's results and the adapter's data with the returned articles.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Context;

import com.h5.diet.R;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.EncyEntity;
import com.h5.diet.util.ToastUtil;

class SearchResponseHandler extends HttpHandler {

	final SearchActivity activity;

	SearchResponseHandler(SearchActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	// 搜索
	@Override
	@SuppressWarnings("unchecked")
	protected void succeed(Object result) {
		activity.result = (CommandResult) result;
		if (activity.result != null) {
			if (activity.result.key == CommandCode.ENCY_SEARCH) {
				if (activity.result.status == 1 || activity.result.status == -2) {
					Object data = activity.result.result;
					if (data != null) {
						EncyEntity ency = (EncyEntity) data;
						// A reply without articles keeps the previous results, though the adapter
						// is still told to redraw.
						if (ency.getArticle() != null) {
							activity.results = ency.getArticle();
							activity.adapter.setData(ency.getArticle());
						}
						activity.adapter.notifyDataSetChanged();
					}
				} else {
					// Any status other than 1 or -2 shows the timeout message and skips the base
					// handler.
					ToastUtil.show(activity.context, activity.getResources().getString(R.string.e1001_net_timeout));
					return;
				}
			}
			super.succeed(result);
		}
	}
}
