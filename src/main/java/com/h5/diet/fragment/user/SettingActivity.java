/*
 * Settings screen with two actions: checking for an app update and logging out locally. A tap on
 * the update row sends the update request through updateHandler. dealUpdateApp then turns the
 * returned UpdateAppInfo into either a tip or a download dialog. A tap on logout opens a confirm
 * dialog whose positive listener receives this activity. clearData and dealUpdateApp are
 * package-visible and use context, which onCreate sets, so neither may run before it.
 */
package com.h5.diet.fragment.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.bracelet.MyBraceletFragment;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.Constant;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.model.info.UpdateAppInfo;
import com.h5.diet.service.UpdateVersionService;
import com.h5.diet.util.ToastUtil;
import com.h5.diet.view.dialog.DefineDialog;
import com.h5.diet.view.ui.MyAlertDialog;

import java.math.BigDecimal;

/**
 * 设置：检查更新、退出登录（本地退出，不请求服务器）。
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set to this activity in onCreate and null until then.
	 */
	Context context;
	DefineDialog mDefineDialog;
	MyAlertDialog updateDialog;
	UpdateAppHandler updateHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		context = this;
		setTitleName(getString(R.string.action_settings));
		updateHandler = new UpdateAppHandler(this, this);
		findViewById(R.id.setting_update_layout).setOnClickListener(this);
		View logout = findViewById(R.id.setting_logout_btn);
		logout.setOnClickListener(this);
		// Logout is hidden when no user is logged in. The check runs only at creation, so it is
		// not re-evaluated when the screen resumes.
		logout.setVisibility(mApplication.getUserLogin() != null ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_update_layout:
			// The handler's show flag is set before the request is sent.
			updateHandler.setShow(true);
			RequestCommand.getInstance().requestUpdateApp(context, updateHandler);
			break;
		case R.id.setting_logout_btn:
			mDefineDialog = new DefineDialog(this);
			mDefineDialog.setTitle("提示");
			mDefineDialog.setMessage("您是否要退出登录？");
			mDefineDialog.setPositiveButton("确定", new LogoutClickListener(this, context));
			mDefineDialog.setNegativeButton("取消", new DismissDialogListener(this));
			mDefineDialog.show();
			break;
		default:
			break;
		}
	}

	/** 关闭手环连接并清空登录信息 */
	final void clearData() {
		// The bracelet service is a static field that may be null, hence the check before closing
		// it.
		if (MyBraceletFragment.mBluetoothLeService != null) {
			MyBraceletFragment.mBluetoothLeService.close();
		}
		// Blanks the stored bracelet address in the "bracelet" preferences. commit writes
		// synchronously.
		SharedPreferences.Editor editor = getSharedPreferences("bracelet", Context.MODE_PRIVATE).edit();
		editor.putString("addressname", "");
		editor.commit();
		mEventManager.sendEvent("home_page_refresh", null);
		mEventManager.sendEvent("bracelet_notbind_refresh", null);
		// Both the login and the detail are nulled. UserFragment counts the user as logged in only
		// when both are present.
		EnjoyApplication.getInstance().setUserLogin(null);
		EnjoyApplication.getInstance().setUserDetail(null);
		mApplication.setBraceletBound(false);
		mApplication.setBluetoothAddress(null);
		AppPrefs.saveUserId(context, "");
		AppPrefs.saveUserKey(context, "");
		AppPrefs.clearUser(context);
	}

	/** 服务器版本较新时提示下载，否则提示已是最新版本 */
	final void dealUpdateApp(UpdateAppInfo update) {
		BigDecimal current = new BigDecimal(Constant.VERSION_CODE);
		BigDecimal latest = new BigDecimal(update.getVersion());
		// compareTo ignores scale, so a local 2 and a server 2.0 count as equal and show the
		// up-to-date tip. Only a strictly greater server version opens the dialog.
		if (current.compareTo(latest) >= 0) {
			ToastUtil.showTip(context, "当前已是最新版本");
			return;
		}
		// Copied to a final local so the button listener can capture it.
		final String downUrl = update.getUpdateUrl();
		updateDialog = new MyAlertDialog.Builder(this, MyAlertDialog.DialogModle.doublebutton)
				.setContent(update.getRemark())
				.setTitle("发现新版本 ： v" + update.getVersionovert())
				.setLeftButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The listeners read updateDialog at click time, after it has been
						// assigned from show().
						updateDialog.dismiss();
					}
				}).setRightButton("马上更新", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The download is handed to UpdateVersionService with the URL under the
						// "downloadUrl" extra, and the dialog closes right after the service
						// starts.
						Intent intent = new Intent(context, UpdateVersionService.class);
						intent.putExtra("downloadUrl", downUrl);
						startService(intent);
						updateDialog.dismiss();
					}
				}).show();
	}
}
