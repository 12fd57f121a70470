/*
 * Dispatches FragmentJZQ messages: 1 to 3 select meal views 0 to 2, 4 loads the band view, 6 loads
 * banner data, 8 refreshes mAdapter, and 9 only logs.
 */
package com.h5.diet.fragment;

import android.os.Handler;
import android.os.Message;

import com.h5.diet.util.DebugLogger;

class JzqMessageHandler extends Handler {

	final FragmentJZQ fragment;

	JzqMessageHandler(FragmentJZQ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // 切换到早上
			// While RB_CHECK is still 0, meaning no tab has been checked yet, firstInitMidView
			// runs instead of changeView for each of 1 to 3.
			if (fragment.RB_CHECK == 0)
				fragment.firstInitMidView();
			else {
				fragment.changeView(0);
			}
			break;
		case 2:// 切换到午餐
			if (fragment.RB_CHECK == 0)
				fragment.firstInitMidView();
			else {
				fragment.changeView(1);
			}
			break;
		case 3:// 切换到晚餐
			if (fragment.RB_CHECK == 0)
				fragment.firstInitMidView();
			else {
				fragment.changeView(2);
			}
			break;
		case 4:// 加载手环数据完毕
			fragment.loadBandView();
			break;
		case 6: // 加载完广告数据，客户端显示广告
			fragment.loadBannerData();
			break;
		case 8: // 刷新数据
			fragment.mAdapter.notifyDataSetChanged();
			break;
		case 9:
			DebugLogger.log("执行一次数据刷新");

			break;
		default:
			break;
		}
	}
}
