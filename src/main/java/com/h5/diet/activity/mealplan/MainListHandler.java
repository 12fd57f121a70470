/*
 * Handles the replies of the meal plan screen. The server time sets today. A non-empty plan fills
 * the activity's day list, labels, tabs and pages, then asks for the family list when a user is
 * logged in, and that family list is saved. Every reply, handled or not, ends in
 * HttpHandler.succeed.
 */
package com.h5.diet.activity.mealplan;

import android.content.Context;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.ServiceTimeEntity;
import com.h5.diet.model.info.FamilyInfo;
import com.h5.diet.model.info.TiKongInfo;
import com.h5.diet.util.DateUtil;

/**
 * 体控计划页的请求结果：服务器时间给出"今天"，计划列表给出日期轴（日期栏与每天一页），
 * 登录用户随后取家人列表存入本地供切换家人使用。
 */
class MainListHandler extends HttpHandler {
	final MealPlanMainActivity activity;
	/** 服务器的今天（yyyy-MM-dd）；未取到时用本机日期 */
	private String today;

	MainListHandler(MealPlanMainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object obj) {
		CommandResult command = (CommandResult) obj;
		// Failed statuses (anything but 1 and -2) and empty results go straight to the base
		// handling.
		if (command == null || (command.status != 1 && command.status != -2) || command.result == null) {
			super.succeed(obj);
			return;
		}
		if (command.key == CommandCode.SERVICE_TIME) {
			String now = ((ServiceTimeEntity) command.result).getNow();
			// Only the first ten characters, the yyyy-MM-dd part, are kept; shorter values leave
			// today unset.
			if (now != null && now.length() >= 10) {
				today = now.substring(0, 10);
			}
			// the server-time request also put the plan back on the logged-in user
			activity.refreshTitle();
		} else if (command.key == CommandCode.TIKONG_LIST) {
			TiKongInfo info = (TiKongInfo) command.result;
			if (info.getDayList() != null && !info.getDayList().isEmpty()) {
				showDays(info);
				if (activity.loginUser != null) {
					activity.requestFamilyList();
				}
			}
		} else if (command.key == CommandCode.FAMILY_LIST) {
			FamilyInfo family = (FamilyInfo) command.result;
			if (family.getPersonList() != null && activity.loginUser != null) {
				activity.saveFamilyList(family.getPersonList());
			}
		}
		super.succeed(obj);
	}

	/** 日期栏每项为"第 n 天"加月日，当天所在位置为 dayOffset */
	private void showDays(TiKongInfo info) {
		String day = today != null ? today : DateUtil.formatNow(DateUtil.DAY_PATTERN);
		activity.startDate = info.getStartDate();
		activity.dayList.clear();
		activity.dayList.addAll(info.getDayList());
		activity.dates.clear();
		for (int i = 0; i < activity.dayList.size(); i++) {
			String date = activity.dayList.get(i);
			// A day yyyy-MM-dd at index 0 is labelled 第1天 MM-dd; strings shorter than ten
			// characters are shown whole.
			activity.dates.add("第" + (i + 1) + "天 " + (date.length() >= 10 ? date.substring(5, 10) : date));
		}
		// indexOf gives -1 when today is not in the plan, which max turns into the first day.
		activity.dayOffset = Math.max(0, activity.dayList.indexOf(day));
		activity.buildCategoryTabs();
		activity.buildFragments();
		activity.viewPager.setCurrentItem(activity.dayOffset);
		// Called directly so the selected-page handling also runs when the pager does not report a
		// change.
		activity.onPageSelected(activity.dayOffset);
	}
}
