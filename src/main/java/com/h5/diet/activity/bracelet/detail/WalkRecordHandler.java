/*
 * Applies HTTP results to a WalkRecordActivity by writing directly into its fields and views.
 * succeed stores the CommandResult on the activity, then checks its key against three commands,
 * each accepted only with status 1 or -2. A share result saves the link. A detail result stores
 * the WSDetailEntity and fills the header and four value rows. A curve result merges only the
 * graph into the stored entity. The detail and curve branches both end by calling the activity's
 * reset methods, so its views redraw from wsDetailEntity.
 */
package com.h5.diet.activity.bracelet.detail;

import android.content.Context;
import android.view.View;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.WSDetailEntity;
import com.h5.diet.util.LogUtil;

class WalkRecordHandler extends HttpHandler{

    final WalkRecordActivity activity;
    
	WalkRecordHandler(WalkRecordActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}



	@Override
	protected void succeed(Object resultData) {

		// The cast comes first, so a null result leaves activity.command null and skips every
		// branch, including super.succeed.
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
					
					// Views are updated only when the entity has a detail. Without one,
					// wsDetailEntity is still replaced, but the screen keeps its earlier values.
					if (activity.wsDetailEntity.getDetail() != null) {

						// 设置头部显示的属性

						if (activity.wsDetailEntity.getDetail().getDesc() != null) {
							activity.ws_top_title_tv.setText("步行质量："+ activity.wsDetailEntity.getDetail().getDesc());
						} else {
							activity.ws_top_title_tv.setText("");
						}
						// INVISIBLE rather than GONE keeps the space of both header description
						// lines in the layout.
						activity.ws_top_desc_tv_1.setVisibility(View.INVISIBLE);
						activity.ws_top_desc_tv_2.setVisibility(View.INVISIBLE);

						activity.ws_content_title_tv_1.setText("今日总步数");
						// Each row shows the detail's value when it is present and "--" when it is
						// null.
						if (activity.wsDetailEntity.getDetail() != null && activity.wsDetailEntity.getDetail().getUservalue() != null) {
							activity.ws_content_desc_tv_1.setText(activity.wsDetailEntity.getDetail().getUservalue());
						} else {
							activity.ws_content_desc_tv_1.setText("--");
						}
						activity.ws_content_title_tv_2.setText("每日健康步数");
						if (activity.wsDetailEntity.getDetail() != null && activity.wsDetailEntity.getDetail().getNomo1Value() != null) {
							activity.ws_content_desc_tv_2.setText(activity.wsDetailEntity.getDetail().getNomo1Value() + "");
						} else {
							activity.ws_content_desc_tv_2.setText("--");
						}
						activity.ws_content_title_tv_3.setText("步行长度(公里)");
						if (activity.wsDetailEntity.getDetail() != null && activity.wsDetailEntity.getDetail().getValue1() != null) {
							activity.ws_content_desc_tv_3.setText(activity.wsDetailEntity.getDetail().getValue1());
						} else {
							activity.ws_content_desc_tv_3.setText("--");
						}
						activity.ws_content_title_tv_4.setText("耗时(小时)");
						if (activity.wsDetailEntity.getDetail() != null && activity.wsDetailEntity.getDetail().getValue2() != null) {
							activity.ws_content_desc_tv_4.setText(activity.wsDetailEntity.getDetail().getValue2());
						} else {
							activity.ws_content_desc_tv_4.setText("--");
						}
						activity.ws_compare_ll.setVisibility(View.GONE);
						activity.resetDailyViewData();
						activity.resetHistoryViewData();
					}
				}
			}
			
			if (activity.command.key == CommandCode.BRACELET_CURVE
					&& (activity.command.status == 1 || activity.command.status == -2)) {
				Object object = activity.command.result;
				if (object != null && object instanceof WSDetailEntity) {
					WSDetailEntity detailEntity = (WSDetailEntity) object;
					// Only the graph is copied, so this branch relies on an earlier
					// BRACELET_DETAIL result having set activity.wsDetailEntity.
					activity.wsDetailEntity.setGraph(detailEntity.getGraph());
					activity.resetHistoryViewData();
				}
			}
			
			super.succeed(resultData);
		}
	}
	
}
