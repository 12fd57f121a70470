/*
 * Serves as the one response handler for both the lottery screen's index and draw requests. It
 * stores each result in activity.commandResult and branches on its key. Index results update the
 * win count. Draw results either report a failure and release busy, or schedule the result display
 * one second later. Status 1 and -2 count as success, and the base succeed is never called, so
 * only this handling runs.
 */
package com.h5.diet.activity.shake;

import android.content.Context;
import android.os.Handler;

import com.h5.diet.R;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;
import com.h5.diet.model.info.LotteryIndexInfo;
import com.h5.diet.model.info.LotteryInfo;

class PressLotteryHandler extends HttpHandler {
		final PressTheActivity activity;
		
		PressLotteryHandler(PressTheActivity activity,Context context){
			super(context);
			this.activity=activity;
		}
        @Override
        protected void succeed(Object result) {
            activity.commandResult = (CommandResult)result;
            if (activity.commandResult!=null) {
                /* 获取抽奖首页信息 */
                if (activity.commandResult.key == CommandCode.LOTTERY_INDEX) {
                    if (activity.commandResult.status == 1||activity.commandResult.status == -2) {
                        if(activity.commandResult.result != null){
                            Object obj = activity.commandResult.result;
                            // The instanceof check skips any result that is not a LotteryIndexInfo
                            // and leaves the win count unchanged.
                            if(obj!=null&&obj instanceof LotteryIndexInfo){
                                LotteryIndexInfo lotteryIndexInfos = (LotteryIndexInfo)obj;
                                activity.updateWinNum(lotteryIndexInfos);
                            }
                        }
                    }
                }

                /* 摇一摇抽奖 */
                if (activity.commandResult.key == CommandCode.LOTTERY) {
                    if (activity.commandResult.status == 1||activity.commandResult.status == -2) {
                        if(activity.commandResult.result != null){
                            Object obj = activity.commandResult.result;
                            if(obj!=null){
                                // Kept on the activity because showLotteryResult reads it when the
                                // delayed runnable fires.
                                activity.lotteryInfo = (LotteryInfo)obj;
                                // A non-empty responseContent marks a failed draw. busy is cleared
                                // so the draw buttons accept taps again, and the parsed message is
                                // shown.
                                if (StringUtils.isNotEmpty(activity.lotteryInfo.getResponseContent())) {
                                    activity.busy = false;
                                    ToastUtil.showText(activity.context,"加载失败："+StringUtils.parseMessage(activity.lotteryInfo.getResponseContent()));
                                }else{
                                    // A Handler built without a Looper posts to the current
                                    // thread's looper. busy stays true through the one-second wait
                                    // until showLotteryResult clears it.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new PressRefreshRunnable(this), 1000);
                                }
                            }
                        }
                    } else {
                        activity.busy = false;
                        ToastUtil.showText(activity.context,activity.getResources().getString(R.string.e1001_net_timeout));
                    }
                }
            }
        }
    }
