/*
 * Handles the favorites screen's two request kinds. The full collection list merges article and
 * stuff favorites into one typed list and hands it to the pager adapter, and a single delete
 * removes the selected entry from the matching page. The reply is kept in the activity's
 * commonHelper field, and status 1 or -2 counts as success. The loading and requesting flags are
 * cleared when the matching reply arrives.
 */
package com.h5.diet.activity.user;

import android.content.Context;

import com.h5.diet.R;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.MyFavListEntity;
import com.h5.diet.model.entity.MyFavorite;
import com.h5.diet.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class FavoriteListHandler extends HttpHandler {
	final MyFavoriteNewActivity activity;

	FavoriteListHandler(MyFavoriteNewActivity owner, Context context) {
		super(context);
		activity = owner;
	}

	@Override
	protected void succeed(Object response) {
		activity.commonHelper = ((CommandResult) response);
		// A null reply skips everything, including the base handler.
		if (activity.commonHelper != null) {
			if (activity.commonHelper.key == CommandCode.BAIKE_ALL_COLLECT) {
				// Cleared on any list reply, so a failed one does not block the next load.
				activity.loading = false;
				if ((activity.commonHelper.status != 1)
						&& (activity.commonHelper.status != -2)) {
					ToastUtil.show(activity.appContext, activity
							.getResources().getString(R.string.e1001_net_timeout));
					return;
				}
				Object data = activity.commonHelper.result;
				if (data != null) {
					MyFavListEntity myFavListEntity = (MyFavListEntity) data;
					// Articles are added before stuff. For example, two articles and three stuff
					// entries with one null give four items, articles first.
					List<MyFavorite> myFavorites = new ArrayList<MyFavorite>();
					// articles are typed "12", stuff entries "10"
					if (myFavListEntity.getArticle() != null) {
						for (int i = 0; i < myFavListEntity.getArticle()
								.size(); i++) {
							if (myFavListEntity.getArticle().get(i) != null) {
								myFavListEntity.getArticle().get(i).setType("12");
								myFavorites.add(myFavListEntity.getArticle().get(i));
							}
						}
					}
					if (myFavListEntity.getStuff() != null) {
						for (int i = 0; i < myFavListEntity.getStuff()
								.size(); i++) {
							if (myFavListEntity.getStuff().get(i) != null) {
								myFavListEntity.getStuff().get(i).setType("10");
								myFavorites.add(myFavListEntity.getStuff().get(i));
							}
						}
					}
					if (myFavorites.size() > 0) {
						// The first page replaces the list, later pages append to it.
						activity.pagerAdapter.appendItems(myFavorites,
								activity.pagerAdapter.pageStarts[activity.pagerAdapter.currentPage] == 0);
					} else {
						// An empty reply still reaches the adapter, as null with the replace flag
						// set.
						activity.pagerAdapter
								.appendItems(null, true);
					}
				}
			}
			if (activity.commonHelper.key == CommandCode.BAIKE_COLLECT) {
				// Cleared before the status check, so a failed delete also allows the next one.
				activity.requesting = false;
				if ((activity.commonHelper.status == 1)
						|| (activity.commonHelper.status == -2)) {
					// The type of the deleted item, "12", maps to list and adapter 0, and anything
					// else to 1. selectedPosition indexes that list.
					if (activity.deleteType.equals("12")) {
						activity.favoriteLists.get(0).remove(
								activity.selectedPosition);
						activity.adapters.get(0)
								.notifyDataSetChanged();
					} else {
						activity.favoriteLists.get(1).remove(
								activity.selectedPosition);
						activity.adapters.get(1)
								.notifyDataSetChanged();
					}
				} else {
					// A failed delete returns before the base handler, as a failed list reply
					// does.
					ToastUtil.show(activity.appContext, activity
							.getResources().getString(R.string.e1001_net_timeout));
					return;
				}
			}
			super.succeed(response);
		}
	}
}
