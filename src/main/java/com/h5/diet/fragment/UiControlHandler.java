/*
 * Runs UI updates for BandEventsActivity by message code: 768 stores the commodity and refreshes
 * the screen, 769 shows remaining-time text, and 770 ends a countdown.
 */
package com.h5.diet.fragment;

import android.os.Handler;
import android.os.Message;

import com.h5.diet.model.info.Commodity;

class UiControlHandler extends Handler {

	final BandEventsActivity activity;

	UiControlHandler(BandEventsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		//数据构建成功后，填充UI界面
		case 768: {
			activity.commodity = (Commodity) msg.obj;
			activity.freshUI();
			break;
		}
		// 剩余时间
		case 769: {
			activity.txtFinalTime.setText((String) msg.obj);
			break;
		}
		// 倒计时结束
		case 770: {
			//开始时间到达，切换界面
			if (activity.commodity.getSecond_kill_status() == 0) {
				activity.commodity.setSecond_kill_status(1);
				activity.viewVisibilityControl();
				//开启下一次倒计时，类型为倒计时结束
				activity.initCountDown(false);
			} 
			//结束时间到达，不再做任何循环倒计时
			else if (activity.commodity.getSecond_kill_status() == 1) {
				activity.commodity.setSecond_kill_status(2);
				activity.viewVisibilityControl();
			}
			break;
		}

		}
	}

}
