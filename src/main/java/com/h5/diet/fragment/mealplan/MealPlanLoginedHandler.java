/*
 * Handles replies for MealPlanFragmentLogined. A SERVICE_TIME reply whose date is not today asks
 * the activity to refresh and stops there. A TIKONG_LIST reply with status 1 or -2 and a
 * TiKongInfo that has a solar date replaces the fragment's list with that one item and completes
 * the pull refresh.
 */
package com.h5.diet.fragment.mealplan;

import android.content.Context;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.util.DateUtil;
import com.h5.diet.model.entity.ServiceTimeEntity;
import com.h5.diet.model.info.TiKongInfo;

class MealPlanLoginedHandler extends HttpHandler {
	final MealPlanFragmentLogined logined;

	MealPlanLoginedHandler(MealPlanFragmentLogined logined,Context context) {
		super(context);
		this.logined = logined;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void succeed(Object obj) {
		logined.command = (CommandResult) obj;
		if (logined.command != null) {
			if (logined.command.key == CommandCode.SERVICE_TIME
					&& (logined.command.status == 1 || logined.command.status == -2)) {
				Object o = logined.command.result;
				if(null != o && o instanceof ServiceTimeEntity){
					ServiceTimeEntity time = (ServiceTimeEntity)o;
					if(!DateUtil.isToday(time.getNow()) && logined.mealPlanActivityCallBack != null){
						logined.mealPlanActivityCallBack.refreshActivity();
						return;
					}
				}
			}
			
			if(logined.command.key == CommandCode.TIKONG_LIST){
				if (logined.command.status != 1 && logined.command.status != -2) {
					return;
				}
				Object o = logined.command.result;
				if (o != null) {
					if(o instanceof TiKongInfo){
						TiKongInfo info = (TiKongInfo) o;
						// A TiKongInfo without a solar date is dropped: the list and the refresh
						// state stay unchanged, and super.succeed is skipped.
						if(null != info.getSolarDate()){
							logined.clearData();
							logined.list.add(info);
							logined.pullListView.onRefreshComplete();
							logined.pullListAdapter.notifyDataSetChanged();
						}else{
							return;
						}
					}
				} 
				// Reached when the result is null or not a TiKongInfo, and also after an update,
				// so any pull refresh still running is stopped.
				if(logined.pullListView.isRefreshing()){
					logined.pullListView.onRefreshComplete();
				}
			}
			
			super.succeed(obj);
		}
	}
}
