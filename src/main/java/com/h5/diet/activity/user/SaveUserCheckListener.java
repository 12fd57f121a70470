/*
 * Each toggle goes straight to the application-wide flag, so it holds the last state ticked.
 */
package com.h5.diet.activity.user;

import android.widget.CompoundButton;

/** 注册页"同步本机数据"勾选：写入应用的自动同步标志（勾选时注册请求带上 gid） */
class SaveUserCheckListener implements CompoundButton.OnCheckedChangeListener {
	final RegisterActivity activity;

	SaveUserCheckListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.application.setAutoSync(isChecked);
	}
}
