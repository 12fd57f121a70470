/*
 * Receives the question-type list response for EncyQuesFragment and merges each page into the
 * fragment's list and adapter.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Context;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.EncyQuesEntity;

// 百科答题列表请求处理类
class EncyQuesResponseHandler extends HttpHandler {

	final EncyQuesFragment fragment;

	EncyQuesResponseHandler(EncyQuesFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void succeed(Object result) {
		fragment.responseCommand = (CommandResult) result;
		// Only an ASK_TYPE_LIST result with status 1 or -2 is used; any other result leaves the
		// list and the pull-up indicator untouched.
		if (fragment.responseCommand != null && (fragment.responseCommand.key == CommandCode.ASK_TYPE_LIST && (fragment.responseCommand.status == 1 || fragment.responseCommand.status == -2))) {
			Object data = fragment.responseCommand.result;
			if (data != null) {
				EncyQuesEntity quesEntity = (EncyQuesEntity) data;
				if (quesEntity.getTypelist() != null && quesEntity.getTypelist().size() > 0) {
					// The first page's list object becomes quesList itself, and later pages are
					// appended to it; an empty or missing page changes nothing but still ends the
					// refresh.
					if (fragment.quesList == null) {
						fragment.quesList = quesEntity.getTypelist();
					} else {
						fragment.quesList.addAll(quesEntity.getTypelist());
					}
					fragment.adapter.setData(fragment.quesList);
					fragment.adapter.notifyDataSetChanged();
				}
			}
			fragment.listView.onRefreshComplete();
		}
	}
}
