/*
 * Handles server replies for the bracelet user basic-info screen. For a successful modify reply,
 * it copies the edited field, chosen by selectKind, into the cached user detail. For a basic-info
 * fetch, it fills the profile model and the birthday, sex, weight and height labels. Replies that
 * do not return early then reach super.succeed.
 */
package com.h5.diet.activity.bracelet;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.bracelet.BraceletUserBasicEntity;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;

import java.util.Calendar;

/**
 * 基本信息
 */
class UserBasicHandler extends HttpHandler {
	final BraceletUserBasicSetActivity activity;

	UserBasicHandler(BraceletUserBasicSetActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object obj) {
		activity.command = (CommandResult) obj;
		if (activity.command == null) {
			return;
		}
		if (activity.command.key == CommandCode.MODIFY_USER_INFO) {
			if (activity.command.status == 1 || activity.command.status == -2) {
				// selectKind chooses the field: 0 is sex, 1 is birthday, 2 is height and 3 is
				// weight, and any other value changes nothing. Height and weight are parsed from
				// their text with Double.parseDouble, so that text must be a valid number.
				if (activity.selectKind == 0) {
					if (activity.mApplication != null && activity.mApplication.getUserDetail() != null) {
						activity.mApplication.getUserDetail().setSex(activity.sex + "");
					}
				} else if (activity.selectKind == 1) {
					if (activity.mApplication != null && activity.mApplication.getUserDetail() != null) {
						activity.mApplication.getUserDetail().setBirthday(activity.birthStr);
					}
				} else if (activity.selectKind == 2) {
					if (activity.mApplication != null && activity.mApplication.getUserDetail() != null && !TextUtils.isEmpty(activity.heightValue)) {
						activity.mApplication.getUserDetail().setHeight(Double.parseDouble(activity.heightValue));
					}
				} else if (activity.selectKind == 3) {
					if (activity.mApplication != null && activity.mApplication.getUserDetail() != null && !TextUtils.isEmpty(activity.weightValue)) {
						activity.mApplication.getUserDetail().setWeight(Double.parseDouble(activity.weightValue));
					}
					// The weight-view reset event is sent even when the cached detail is missing
					// or the weight text is empty.
					activity.mEventManager.sendEvent("reset_weight_view", (Intent) null);
				}
			}
		}
		if (activity.command.key == CommandCode.BRACELET_USER_BASIC) {
			// Only status 1 counts as success here, unlike modify replies, which also accept -2.
			if (activity.command.status != 1) {// 获取基础设置失败
				if (activity.command.result instanceof String) {
					String msg = (String) activity.command.result;
					msg = StringUtils.format(msg);
					ToastUtil.show(activity.context,
							"获取基础信息失败：" + msg);
				}
				return;
			}
			Object ob = activity.command.result;
			if (null != ob) {
				BraceletUserBasicEntity entity = (BraceletUserBasicEntity) ob;
				if (entity != null) {

					if (!TextUtils.isEmpty(entity.getBirthday())) {// 生日
						// The age is the current year (field 1 is Calendar.YEAR) minus the first
						// four characters of the birthday. It counts whole calendar years and
						// ignores whether the birthday has passed yet, and the birthday must start
						// with four digits.
						activity.birthStr = entity.getBirthday();
						Log.e("---bir---",
								"" + activity.birthStr.substring(0, 4));
						Calendar calendar = Calendar.getInstance();// 获取当前时间
						int curDay = calendar.get(1);// 获取当前年份
						int day = Integer.parseInt(activity.birthStr
								.substring(0, 4));
						int age = curDay - day;// 当前年份减去出生年份得到年龄
						activity.userProfilesModel.setAge(age);
					}
					if (entity.getHeight() > 0) {// 身高
						activity.heightCm = entity.getHeight();
						activity.userProfilesModel
								.setHeigh(activity.heightCm);
					}
					if (entity.getWeight() > 0) {// 体重
						activity.weightKg = entity.getWeight();
						activity.userProfilesModel
								.setWeigh(activity.weightKg);
					}
					// The birthday label is set even when the reply has no birthday, using
					// whatever birthStr held before.
					activity.birthdayTxt.setText(StringUtils
							.format(activity.birthStr));
					if (!TextUtils.isEmpty(entity.getSex())) {// 性别
						if (entity.getSex().equals("0")) {
							activity.userProfilesModel.setSex(0);
							activity.sexTv.setText("女");
						} else {
							activity.userProfilesModel.setSex(1);
							activity.sexTv.setText("男");
						}
					} else {
						activity.sexTv.setText("女");
					}

					// When the reply gives a height or weight of zero or less, these labels show
					// the values kept from before.
					activity.weightTxt.setText(StringUtils
							.format(Integer.valueOf(activity.weightKg)));
					activity.tallTxt.setText(StringUtils
							.format(Integer.valueOf(activity.heightCm)));
				}

			}
		}
		super.succeed(obj);

	}
}
