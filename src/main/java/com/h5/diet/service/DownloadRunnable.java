/*
 * Runs on a worker thread: downloads the update package to the service's apkPath, sets the
 * prepared Message's what to success or failure, and hands the message to UpdateHandler, which
 * processes it on the main thread.
 */
package com.h5.diet.service;

import android.os.Message;

/** 在后台线程下载安装包，结果（成功/失败）交给 UpdateHandler */
class DownloadRunnable implements Runnable {

	final UpdateVersionService service;
	private final Message msg;
	private final UpdateHandler handler;

	DownloadRunnable(UpdateVersionService service, Message msg, UpdateHandler handler) {
		this.service = service;
		this.msg = msg;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			long size = service.downloadFile(service.downloadUrl, service.apkPath);
			// A size of zero or less counts as failure, just as any exception does below.
			msg.what = size > 0 ? UpdateVersionService.DOWNLOAD_SUCCESS : UpdateVersionService.DOWNLOAD_FAIL;
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = UpdateVersionService.DOWNLOAD_FAIL;
		}
		handler.sendMessage(msg);
	}
}
