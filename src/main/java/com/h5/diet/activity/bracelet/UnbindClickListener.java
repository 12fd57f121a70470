/*
 * Click handler that unbinds the bracelet on the device without any server call. It empties the
 * stored address and device name, dismisses myAlertDialog and clears the bound flag. It then
 * closes the shared Bluetooth LE service if one exists, sends the not-bound refresh event, clears
 * the BindInfoDao table and finishes the settings activity.
 */
package com.h5.diet.activity.bracelet;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.h5.diet.dao.BindInfoDao;
import com.h5.diet.util.ToastUtil;

class UnbindClickListener implements View.OnClickListener {
	final BraceletSetingActivity activity;

	UnbindClickListener(BraceletSetingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences sp = activity.getSharedPreferences("bracelet",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// 清空绑定手环地址
		editor.putString("addressname", "");// 绑定设备地址
		editor.commit();
		// 清空绑定手环设备名称
		editor.putString("deviceName", "");// 绑定设备名称
		editor.commit();

		activity.myAlertDialog.dismiss();

		ToastUtil.show(activity.context,
				"解绑成功");
		activity.mApplication
				.setBraceletBound(false);
		// 断开手环
		if (MyBraceletFragment.mBluetoothLeService != null) {
			MyBraceletFragment.mBluetoothLeService.close();// 释放资源
		}
		activity.mEventManager.sendEvent("bracelet_notbind_refresh", (Intent) null);
		// 清空缓存
		BindInfoDao dao = new BindInfoDao(activity.context);
		dao.clearTable();

		activity.finish();

	}
}
