/*
 * Handles article list replies for the encyclopedia screen. The first successful reply builds the
 * tab names, type ids and pager adapter for the current mode. Every successful reply then hands
 * its non-null articles to the adapter, or passes null with the flag set when the page is empty. A
 * failed status shows the timeout toast and skips the base handler.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Context;

import com.h5.diet.R;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.Ency;
import com.h5.diet.model.info.EncyEntity;
import com.h5.diet.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class EncyLoadHandler extends HttpHandler {
	final EncyActivity activity;
	EncyLoadHandler(EncyActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object result) {
		activity.commonHelper = (CommandResult) result;
		if (null != activity.commonHelper) {

			if (activity.commonHelper.key == CommandCode.ENCY_TOPIC_LIST) {
				// Any reply ends the load, so a failure does not block the next pull-down.
				activity.loading = false;
				if (activity.commonHelper.status == 1 || activity.commonHelper.status == -2) {
					Object obj = activity.commonHelper.result;
					if (null != obj) {
						EncyEntity encyEntity = (EncyEntity) obj;
						// firstLoad is cleared below, so the tabs and the adapter are built once,
						// from the mode set at that moment.
						if (activity.firstLoad) {
							activity.tabNames.clear();

							// Mode 0 gets the four hot tabs with ids "10" to "13"; any other mode
							// gets the four topic tabs with ids "22" to "25". The first tab
							// becomes the current type.
							if (activity.modelIndex == 0) {
								activity.tabNames.add("热门推荐");
								activity.tabNames.add("热门收藏");
								activity.tabNames.add("本月热榜");
								activity.tabNames.add("本周热榜");
								activity.titles = new String[activity.tabNames.size()];
								int t = 10;
								for (int i = 0; i < activity.tabNames.size(); i++) {
									// Each id is the start value plus the tab index; for example,
									// tab 2 in mode 0 gets "12".
									activity.titles[i] = (t++) + "";
								}
								activity.typeId = "10";
								activity.defaultTypeName = "热门推荐";
							} else {
								activity.tabNames.add("外食族饮食技巧");
								activity.tabNames.add("吃对了就瘦了");
								activity.tabNames.add("减重误区");
								activity.tabNames.add("娱乐趣闻");
								activity.titles = new String[activity.tabNames.size()];
								int t = 22;
								for (int i = 0; i < activity.tabNames.size(); i++) {
									activity.titles[i] = (t++) + "";
								}
								activity.typeId = "22";
								activity.defaultTypeName = "外食族饮食技巧";
							}
							activity.firstLoad = false;
							
							// EncyPagerAdapter is an inner class, so it is created through the
							// activity instance.
							activity.pagerAdapter = activity.new EncyPagerAdapter(activity.context,
									activity.tabNames.size(), activity.titles);
							activity.viewPager.setAdapter(activity.pagerAdapter);
						}
						
						if (encyEntity.getArticle().size() > 0) {
							List<Ency> pageEncies = new ArrayList<Ency>();
							// Null entries are dropped, so the adapter only receives real
							// articles.
							for (int i = 0; i < encyEntity.getArticle().size(); i++) {
								if (encyEntity.getArticle().get(i) != null) {
									pageEncies.add((Ency) encyEntity.getArticle().get(i));
								}
							}
							// A page is appended; a refresh has already cleared the list before loading.
							activity.pagerAdapter.appendEncies(pageEncies, false);
						} else {
							// An empty page is passed as null with the second flag true, instead
							// of as an empty list.
							activity.pagerAdapter.appendEncies(null, true);
						}
					}
				}else{
					ToastUtil.show(activity.context, (CharSequence) activity.getResources().getString(R.string.e1001_net_timeout));
					return;
				}
			}
			super.succeed(result);
		}
	}
	
}
