/*
 * Main-thread handler that finishes an update download: on success it rewrites the notification as
 * complete, points its tap action at the package installer and opens the installer at once; on any
 * other message it marks the notification as failed. In both cases it then stops the service,
 * which owns the notification, its manager and the id that is reused.
 */
package com.h5.diet.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;

/** 下载结束：成功时通知栏改为"点击安装"并打开安装界面，失败时提示下载失败；然后结束服务 */
class UpdateHandler extends Handler {

	final UpdateVersionService service;

	UpdateHandler(UpdateVersionService service) {
		// Bound to the main looper, so it can be created on any thread and still runs on the UI
		// thread.
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any what other than DOWNLOAD_SUCCESS, including unexpected codes, takes the failure
		// branch.
		if (msg.what == UpdateVersionService.DOWNLOAD_SUCCESS) {
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(new File(service.apkPath)),
					"application/vnd.android.package-archive");
			// Required because the activity is started from a service context rather than from an
			// activity.
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			service.notification.contentView.setTextViewText(
					com.h5.diet.R.id.notification_update_app_title, "别吃胖--下载完成，点击安装");
			service.notification.contentView.setTextViewText(
					com.h5.diet.R.id.notification_update_app_percent, "100%");
			service.notification.contentIntent = PendingIntent.getActivity(service, 0, install,
					PendingIntent.FLAG_IMMUTABLE);
			// Reusing notificationId replaces the existing progress notification instead of adding
			// a second one.
			service.notificationManager.notify(service.notificationId, service.notification);
			service.startActivity(install);
		} else {
			service.notification.contentView.setTextViewText(
					com.h5.diet.R.id.notification_update_app_title, "别吃胖--下载失败");
			service.notificationManager.notify(service.notificationId, service.notification);
		}
		service.stopSelf();
	}
}
