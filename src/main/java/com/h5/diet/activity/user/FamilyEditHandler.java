package com.h5.diet.activity.user;

import com.h5.diet.R;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.Person;
import com.h5.diet.model.info.FamilyDetailInfoVo;
import com.h5.diet.model.info.FamilyInfo;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;

import android.content.Context;

/**
 * Replies of the family edit screen: the list fills the adapter and the person table, the detail
 * fills the form, and a successful add, change or delete reloads the list here and, through
 * "familyname_refresh", on the family screen.
 */
class FamilyEditHandler extends HttpHandler {

	final EditeFamilyListActivity activity;

	FamilyEditHandler(EditeFamilyListActivity owner, Context context) {
		super(context);
		activity = owner;
	}

	@Override
	protected void succeed(Object object) {
		CommandResult command = (CommandResult) object;
		super.succeed(object);
		if (command.status != 1 && command.status != -2) {
			ToastUtil.show(activity.context, String.valueOf(command.result));
			return;
		}
		SysResVo vo = (SysResVo) command.result;
		if (StringUtils.isNotEmpty(vo.getResponseContent())) {
			ToastUtil.show(activity.context, vo.getResponseContent());
			return;
		}
		switch (command.key) {
		case CommandCode.FAMILY_LIST:
			// the person table follows the list: the members shown so far leave it, the reply's are saved
			for (Person person : activity.persons) {
				activity.personDao.deleteById(person.getId());
			}
			activity.persons.clear();
			if (((FamilyInfo) vo).getPersonList() != null) {
				activity.persons.addAll(((FamilyInfo) vo).getPersonList());
			}
			for (Person person : activity.persons) {
				activity.personDao.savePerson(person);
			}
			activity.adapter.notifyDataSetChanged();
			break;
		case CommandCode.FAMILY_DETAIL:
			FamilyDetailInfoVo detail = (FamilyDetailInfoVo) vo;
			activity.editingId = detail.getId();
			activity.nameEdit.setText(detail.getFname());
			activity.birthdayText.setText(detail.getBirthday());
			activity.saveButton.setText(R.string.user_save);
			break;
		case CommandCode.FAMILY_DELETE:
			activity.personDao.deleteById(activity.deletingId);
			activity.mEventManager.sendEvent("familyname_refresh", null);
			activity.loadFamily();
			break;
		case CommandCode.FAMILY_UPDATE:
		case CommandCode.FAMILY_ADD:
			activity.resetForm();
			activity.mEventManager.sendEvent("familyname_refresh", null);
			activity.loadFamily();
			break;
		default:
			break;
		}
	}
}
