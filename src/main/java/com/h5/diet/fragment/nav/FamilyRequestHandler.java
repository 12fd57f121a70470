/*
 * Handles replies to the family screen's network requests and tells them apart by command key:
 * user info, birthday update, family list and add family. The reply is stored in the fragment's
 * command field, and all four branches count status 1 or -2 as success. An add-family success
 * calls getUserDetailInfoRequest and getFamilyInfo on the fragment, and a family-list success
 * calls getUserDetailInfoRequest again. Failed birthday, family-list and add-family replies return
 * before super.succeed runs.
 */
package com.h5.diet.fragment.nav;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.h5.diet.R;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.fragment.user.WuxingFragment;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.FamilyInfo;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.util.ToastUtil;

class FamilyRequestHandler extends HttpHandler {
	final UserFamilyFragment fragment;

	FamilyRequestHandler(UserFamilyFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void succeed(Object result) {
		fragment.command = (CommandResult) result;
		if (fragment.command != null) {
			// A user-info reply replaces the user details cached on the application, then sends
			// family_main_refresh so listeners redraw.
			if (fragment.command.key == CommandCode.USER_INFO
					&& (fragment.command.status == 1 || fragment.command.status == -2)) {
				Object data = fragment.command.result;
				if (data != null) {
					UserDetailInfoVo userDetailInfoVo = (UserDetailInfoVo) data;
					if (userDetailInfoVo != null)
						fragment.mApplication.setUserDetailInfo(userDetailInfoVo);
					fragment.mEventManager.send("family_main_refresh", (Intent) null);
				}
			}
			if (fragment.command.key == CommandCode.UPDATE_BIRTHDAY) {
				if (fragment.command.status != 1 && fragment.command.status != -2)
					return;
				// fragment.birthday must already hold the date that was sent, because the cache is
				// updated from it and not from the reply; WuxingFragment is opened only after that
				// update.
				fragment.mApplication.getUserDetailInfo().setBirthday(fragment.birthday);
				fragment.menuWindow.dismiss();
				Bundle bundle = new Bundle();
				bundle.putString("typeName", "五行属性");
				fragment.startFragment(R.id.usercenter_content_fragment,
						new WuxingFragment(), bundle,
						"userNameSetFragment");
			}
			if (fragment.command.key == CommandCode.FAMILY_LIST) {
				if (fragment.command.status != 1 && fragment.command.status != -2) {
					ToastUtil.showMessage(fragment.context, "请求失败");
					return;
				}
				Object data = fragment.command.result;
				if (data != null) {
					FamilyInfo familyInfo = (FamilyInfo) data;
					if (familyInfo != null && familyInfo.getPersonList() != null) {
						// The list is replaced rather than appended, so each family-list reply
						// mirrors the server's list; the adapter is notified only after addFamily
						// has run.
						fragment.list.clear();
						fragment.list.addAll(familyInfo.getPersonList());
						fragment.list.size();
						fragment.getUserDetailInfoRequest();
						fragment.addFamily(familyInfo.getPersonList());
						fragment.userFamilyAdapter.notifyDataSetChanged();
						fragment.mEventManager.send("familylist_refresh", (Intent) null);
					} else {
						if (familyInfo != null) {
							ToastUtil.show(fragment.context,"请求失败：" + familyInfo.getResponseContent());
						} else {
							ToastUtil.show(fragment.context,"请求失败：" + familyInfo.getResponseContent());
						}
					}
				} else {
					ToastUtil.show(fragment.context,"请求失败：" + fragment.command.result);
				}
			}
			if (fragment.command.key == CommandCode.ADD_FAMILY) {
				if (fragment.command.status != 1 && fragment.command.status != -2)
					return;
				fragment.isAddFamily = true;
				fragment.getUserDetailInfoRequest();
				fragment.getFamilyInfo();
			}
			super.succeed(result);
		}
	}
}
