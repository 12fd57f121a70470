/*
 * Applies HTTP results to a WaterContentActivity the same way the walk handler does, writing into
 * the activity's command, getShareLink and wsDetailEntity fields. Share, detail and curve results
 * are each accepted only with status 1 or -2. A detail result fills the header and only two value
 * rows: the user's value and a healthy range. A curve result merges its graph into the stored
 * entity. Both then call the activity's reset methods so the daily and history views redraw.
 */
package com.h5.diet.activity.bracelet.detail;

import android.content.Context;
import android.view.View;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.WSDetailEntity;
import com.h5.diet.util.LogUtil;

class WaterContentHandler extends HttpHandler{

    final WaterContentActivity activity;
    
	WaterContentHandler(WaterContentActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object resultData) {

		// A null result leaves command null and skips all branches, including super.succeed.
		activity.command = (CommandResult) resultData;
		
		if (activity.command != null) {
			if (activity.command.key == CommandCode.BRACELET_SHARE
					&& (activity.command.status == 1 || activity.command.status == -2)) {
				Object object = activity.command.result;
				if (object != null && object instanceof ShareLinkEntity) {
					ShareLinkEntity shareLinkEntity = (ShareLinkEntity) object;
					LogUtil.log("--------ShareLinkEntity.getShareLink()---------" + shareLinkEntity.getShareLink());
					activity.getShareLink = shareLinkEntity.getShareLink();
				}
			}
			
			if (activity.command.key == CommandCode.BRACELET_DETAIL
					&& (activity.command.status == 1 || activity.command.status == -2)) {
				
				Object object = activity.command.result;
				if (object != null && object instanceof WSDetailEntity) {
					activity.wsDetailEntity = (WSDetailEntity) object;

					// 设置头部显示的属性

					if (activity.wsDetailEntity != null && activity.wsDetailEntity.getDetail() != null
							&& activity.wsDetailEntity.getDetail().getDesc() != null) {
						activity.ws_top_title_tv.setText("水份含量：" + activity.wsDetailEntity.getDetail().getDesc());
					} else {
						activity.ws_top_title_tv.setText("");
					}
					// INVISIBLE keeps the header's layout space, while the rows below are removed
					// with GONE.
					activity.ws_top_desc_tv_1.setVisibility(View.INVISIBLE);
					activity.ws_top_desc_tv_2.setVisibility(View.INVISIBLE);

					activity.ws_content_title_tv_1.setText("水份含量");
					if (activity.wsDetailEntity != null && activity.wsDetailEntity.getDetail() != null && activity.wsDetailEntity.getDetail().getUservalue() != null) {
						activity.ws_content_desc_tv_1.setText(activity.wsDetailEntity.getDetail().getUservalue() + "");
					} else {
						activity.ws_content_desc_tv_1.setText("--");
					}
					activity.ws_content_title_tv_2.setText("健康水份含量");
					if (activity.wsDetailEntity != null && activity.wsDetailEntity.getDetail() != null && activity.wsDetailEntity.getDetail().getNomo1Value() != null
							&& activity.wsDetailEntity.getDetail().getNomo1Value() != null) {
						// Shows the range from getNomo1 and getNomo2, so 50 and 60 give "50%-60%".
						activity.ws_content_desc_tv_2.setText(activity.wsDetailEntity.getDetail().getNomo1() + "%-" + activity.wsDetailEntity.getDetail().getNomo2() + "%");
					} else {
						activity.ws_content_desc_tv_2.setText("--");
					}
					// This screen uses two value rows, so rows 3 and 4 and their labels are taken
					// out of the layout.
					activity.ws_content_title_tv_3.setVisibility(View.GONE);
					activity.ws_content_title_tv_4.setVisibility(View.GONE);
					activity.ws_content_desc_tv_3.setVisibility(View.GONE);
					activity.ws_content_desc_tv_4.setVisibility(View.GONE);
					activity.ws_compare_ll.setVisibility(View.GONE);
					activity.resetDailyViewData();
					activity.resetHistoryViewData();
				}
			}
			
			if (activity.command.key == CommandCode.BRACELET_CURVE
					&& (activity.command.status == 1 || activity.command.status == -2)) {
				Object object = activity.command.result;
				if (object != null && object instanceof WSDetailEntity) {
					WSDetailEntity detailEntity = (WSDetailEntity) object;
					// The graph merges into the entity stored by an earlier BRACELET_DETAIL
					// result, which must already be set.
					activity.wsDetailEntity.setGraph(detailEntity.getGraph());
					activity.resetHistoryViewData();
				}
			}
			
			super.succeed(resultData);
		}
	}
	
}
