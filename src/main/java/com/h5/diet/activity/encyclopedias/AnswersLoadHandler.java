/*
 * Receives quiz HTTP replies for the quiz screen and writes the results straight into that
 * screen's fields and views. An ASK_LIST reply fills in the first question, the counters, the
 * score and the image height. An ASK_SAVE reply, when a lottery was requested before the save,
 * forwards to the lottery flow and closes the screen. Status 1 and -2 both count as success; any
 * other status is ignored.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.EncyAsk;
import com.h5.diet.model.entity.EncyAskEntity;
import com.h5.diet.util.DisplayUtil;

/**
 * 百科中答题加载处理类
 */
class AnswersLoadHandler extends HttpHandler {
	final 	AnswersActivity activity;
	AnswersLoadHandler(AnswersActivity activity,Context context) {
		super(context);
		 this.activity =activity;
	}

	@Override
	protected void succeed(Object result) {

		// The reply is stored on the activity, replacing whatever the previous request left there.
		activity.commonHelper = (CommandResult) result;
		if (null != activity.commonHelper) {

			if (activity.commonHelper.key == CommandCode.ASK_LIST) {//答题数据请求
				if (activity.commonHelper.status == 1 || activity.commonHelper.status == -2) {
					Object obj = activity.commonHelper.result;
					if (null != obj) {
						activity.askEntity = (EncyAskEntity) obj;
						// With no questions, the method stops before touching any view.
						if (activity.askEntity.getAsk() == null
								|| activity.askEntity.getAsk().size() == 0) {
							return;
						}
						// Flag set when today's points are used up; for example, max 50 and
						// dayPoint 50 gives 0.
						if (activity.askEntity.getMax()-activity.askEntity.getDayPoint()<=0) {
							activity.dayPointReached = true;
						}
						activity.totalView.setText("1/"
								+ activity.askEntity.getType().getQuantity());
						activity.pointView
								.setText((activity.askEntity.getPoint() != null ? activity.askEntity
										.getPoint() : "0")
										+ "(+0)");
						activity.contentView.setText("1."
								+ ((EncyAsk) activity.askEntity.getAsk().get(0)).getTitle());
						activity.rightCountView.setText(activity.correctCount + "");
						activity.errorCountView.setText(activity.errorCount + "");

						// 图片高度的处理
						android.widget.RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.showImage
								.getLayoutParams();
						// The image height is 70 dp in pixels divided by the question count; for
						// example, 140 px with quantity "5" gives 28 px. The quantity must parse
						// as a non-zero integer.
						params.height = DisplayUtil.dip2px(activity.context,
								70)
								* 1
								/ (Integer.parseInt(activity.askEntity.getType()
										.getQuantity()));
						activity.showImage.setLayoutParams(params);
					}
				}
			}
			
			
			//保存答题结果回调
			if (activity.commonHelper.key == CommandCode.ASK_SAVE) {
				if (activity.commonHelper.status == 1 || activity.commonHelper.status == -2) {
					// The pending-lottery listener sets this flag just before it saves, so only
					// that save path leads to the lottery. The flag is cleared first, so a second
					// save reply does nothing.
					if(activity.pendingLottery){
						activity.pendingLottery = false;
						activity.mEventManager.sendEvent("answer_lottery", (Intent) null);
						activity.finish();
					}
				}
			}
			
		}
	}
}
