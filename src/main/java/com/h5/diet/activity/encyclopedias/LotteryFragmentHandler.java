/*
 * Receives lottery index replies for a LotteryFragment and stores each one in fragment.result. For
 * key LOTTERY_INDEX with status 1 or -2 and a LotteryIndexInfo payload, it sets
 * fragment.lotteryInfo and redraws the fragment's views.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Context;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.LotteryIndexInfo;

class LotteryFragmentHandler extends HttpHandler {
	final LotteryFragment fragment;
	LotteryFragmentHandler(LotteryFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}
	@Override
	protected void succeed(Object response) {
		fragment.result = (CommandResult) response;
		if (fragment.result == null) {
			return;
		}
		if (fragment.result.key == CommandCode.LOTTERY_INDEX) { // 请求抽奖首页
			switch (fragment.result.status) {
			case 1:
			case -2: {
				Object o = fragment.result.result;
				// Otherwise control falls into default; the base succeed runs for every non-null
				// reply.
				if (o!=null&&o instanceof LotteryIndexInfo) {
					fragment.lotteryInfo = (LotteryIndexInfo)o;
					fragment.updateLotteryInfo();
					break;
				}
			}
			default: {
				break;
			}
			}
		}
		super.succeed(response);
	}

}
