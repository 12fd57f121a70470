/*
 * Handles server replies for the older favorites screen. A collection-list reply fills the
 * adapter, and a cancel reply removes the entry at the activity's stored position. Each reply is
 * first stored in the activity's result field, and status 1 or -2 counts as success.
 */
package com.h5.diet.activity.user;

import android.content.Context;

import com.h5.diet.R;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.CollectListEntity;
import com.h5.diet.util.ToastUtil;

class FavoriteHandler extends HttpHandler {
	final MyFavoriteActivity activity;

	FavoriteHandler(MyFavoriteActivity owner, Context context) {
		super(context);
		activity = owner;
	}

	@Override
	protected void succeed(Object response) {
		activity.result = ((CommandResult) response);
		if (activity.result != null) {
			if (activity.result.command == CommandCode.COLLECT_LIST) {
				// Any other status shows the timeout message and returns before the base handler
				// runs.
				if ((activity.result.status != 1)
						&& (activity.result.status != -2)) {
					ToastUtil.show(activity.context, activity
							.getResources().getString(R.string.e1001_net_timeout));
					return;
				}
				Object data = activity.result.data;
				if (data != null) {
					CollectListEntity collectListEntity = (CollectListEntity) data;
					// An empty or missing list keeps the old favorites and only shows a notice.
					if ((collectListEntity.getList() == null)
							|| (collectListEntity.getList().size() <= 0)) {
						ToastUtil.showMessage(activity.context,
								"暂无收藏商品");
					} else {
						activity.favorites = collectListEntity
								.getList();
						activity.adapter.setItems(activity.favorites);
						activity.adapter.notifyDataSetChanged();
					}
				}
			}
			if (activity.result.command == CommandCode.CANCEL_COLLECT) {
				if ((activity.result.status == 1)
						|| (activity.result.status == -2)) {
					ToastUtil.show(activity.context, "取消收藏成功");
					// activity.position must still point at the item the cancel was sent for, or a
					// different row is removed.
					activity.favorites.remove(activity.position);
					activity.adapter.notifyDataSetChanged();
					super.succeed(response);
					return;
				} else {
					ToastUtil.show(activity.context, activity.getResources()
							.getString(R.string.e1001_net_timeout));
					return;
				}
			}
			super.succeed(response);
			return;
		}
	}
}
