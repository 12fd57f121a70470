/*
 * Handles the lottery index reply. On status 1 or -2 with a LotteryIndexInfo result, it stores the
 * info on the lottery screen and redraws it through updateLotteryInfo.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Context;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.LotteryIndexInfo;

/**
 * 抽奖活动信息请求Handler
 */

class LotteryInfoHandler extends HttpHandler {
	final LotteryActivity activity;
	LotteryInfoHandler(LotteryActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object result) {
		activity.result = (CommandResult) result;
		if(null!=activity.result){
			
			//抽奖列表
			if(activity.result.key==CommandCode.LOTTERY_INDEX){
				if(activity.result.status==1 || activity.result.status==-2){
					Object obj = activity.result.result;
					// The instanceof test keeps other result types from failing the cast; such
					// results are ignored.
					if (null != obj && obj instanceof LotteryIndexInfo) {
						activity.lotteryInfo = (LotteryIndexInfo)obj;
						activity.updateLotteryInfo();
					}
				}
				
				
			}
			
			// The base handler runs for any non-null reply, even a failed one.
			super.succeed(result);
		}
	}
}
