/*
 * Runs on the Looper of the thread that created it. It closes the owning ad window on message 1,
 * the value CountdownTask sends as CLOSE_DIALOG, and ignores every other message.
 */
package com.h5.diet.view;

import android.os.Handler;
import android.os.Message;

class GuideAdvertisementHandler extends Handler {

	GuideAdvertisementHandler(GuideAdvertisementView view) {
		guideView = view;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 1:// 关闭广告窗口
			guideView.dismiss();
			break;

		default:
			break;
		}

	}

	final GuideAdvertisementView guideView;
}
