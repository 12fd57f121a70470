/*
 * Handles server responses for the basal metabolism detail screen by writing directly into the
 * fields and views of the BasalMetabolismActivity it is given. succeed stores the response on the
 * activity, then checks its key against three command codes, accepting status 1 or -2 for each. A
 * share response stores the link. A detail response fills the summary text and hides the chart
 * sections in favour of the statement block. A history response merges the graph into the existing
 * detail entity and redraws the history chart. The base handler's succeed runs last, and only for
 * a non-null response.
 */
package com.h5.diet.activity.bracelet.detail;

import android.content.Context;
import android.view.View;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.util.LogUtil;
import com.h5.diet.model.info.WSDetailEntity;

import java.math.BigDecimal;

class DetailResponseHandler extends HttpHandler {
	/**
	 * Results go straight into the activity's package-visible fields and views rather than being
	 * returned.
	 */
	final BasalMetabolismActivity activity;

	DetailResponseHandler(BasalMetabolismActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object object) {

		// The response is kept on the activity before any branch runs, so the activity holds the
		// last command even when no branch below matches.
		activity.command = (CommandResult) object;
		if (activity.command != null) {
			if (activity.command.key == CommandCode.BRACELET_SHARE
					&& (activity.command.status == 1 || activity.command.status == -2)) {
				Object waterShareLink = activity.command.result;
				if (waterShareLink != null
						&& waterShareLink instanceof ShareLinkEntity) {
					ShareLinkEntity entity = (ShareLinkEntity) waterShareLink;
					LogUtil.print("--------ShareLinkEntity.getShareLink()---------"
							+ entity.getShareLink());
					activity.getShareLink = entity.getShareLink();
				}
			}
			if (activity.command.key == CommandCode.BRACELET_DETAIL
					&& (activity.command.status == 1 || activity.command.status == -2)) {
				Object wateCurve = activity.command.result;
				if (wateCurve != null && wateCurve instanceof WSDetailEntity) {
					activity.wsDetailEntity = (WSDetailEntity) wateCurve;
					// With no detail data every value shows "--", but the visibility changes
					// further down still run, so the chart sections are hidden either way.
					if (activity.wsDetailEntity.getDetail() == null) {
						activity.ws_top_title_tv.setText("");
						activity.ws_content_title_tv_1.setText("基础代谢值");
						activity.ws_content_desc_tv_1.setText("--");
						activity.ws_content_title_tv_2.setText("合理值");
						activity.ws_content_desc_tv_2.setText("--");
						activity.ws_content_title_tv_3.setText("人体表面积");
						activity.ws_content_desc_tv_3.setText("--");
					} else {
						if (activity.wsDetailEntity.getDetail().getDesc() != null) {
							activity.ws_top_title_tv.setText("基础代谢："
									+ activity.wsDetailEntity.getDetail().getDesc());
						} else {
							activity.ws_top_title_tv.setText("");
						}
						if (activity.wsDetailEntity.getDetail().getVary() != null) {
							activity.ws_top_desc_tv_1.setText("比上次代谢值");
							// intValue truncates toward zero and the sign picks the wording: a
							// vary of "-12.7" becomes -12 and shows 减少了12, while "3.4" shows 增加了3.
							BigDecimal vary = new BigDecimal(
									activity.wsDetailEntity.getDetail().getVary());
							if (vary.intValue() >= 0) {
								activity.ws_top_desc_tv_2.setText("增加了"
										+ vary.intValue());
							} else {
								activity.ws_top_desc_tv_2.setText("减少了"
										+ (-vary.intValue()));
							}

						} else {
							activity.ws_top_desc_tv_2.setText("");
						}
						activity.ws_content_title_tv_1.setText("基础代谢值");
						if (activity.wsDetailEntity.getDetail().getUservalue() != null) {
							activity.ws_content_desc_tv_1.setText(activity.wsDetailEntity
									.getDetail().getUservalue()
									+ "");
						} else {
							activity.ws_content_desc_tv_1.setText("--");
						}
						activity.ws_content_title_tv_2.setText("合理值");
						if (activity.wsDetailEntity.getDetail().getNomo1Value() != null
								&& !activity.wsDetailEntity.getDetail()
										.getNomo1Value().equals("")) {
							activity.ws_content_desc_tv_2
									.setText(activity.wsDetailEntity.getDetail()
											.getNomo1Value() + "kcal/日");
						} else {
							activity.ws_content_desc_tv_2.setText("--");
						}
						activity.ws_content_title_tv_3.setText("人体表面积");
						if (activity.wsDetailEntity.getDetail().getValue1() != null) {
							activity.ws_content_desc_tv_3
									.setText(activity.wsDetailEntity.getDetail()
											.getValue1());
						} else {
							activity.ws_content_desc_tv_3.setText("--");
						}

					}
					// These run for every detail entity, with or without detail data: the fourth
					// row and all chart sections are hidden and only the statement block is shown.
					activity.ws_content_title_tv_4.setVisibility(View.GONE);
					activity.ws_content_desc_tv_4.setVisibility(View.GONE);

					activity.ws_daily_view_ll.setVisibility(View.GONE);
					activity.ws_compare_ll.setVisibility(View.GONE);
					activity.ws_his_view_ll.setVisibility(View.GONE);
					activity.ws_history_view_ll.setVisibility(View.GONE);
					activity.ws_statement_ll.setVisibility(View.VISIBLE);

				}
			}
			if (activity.command.key == CommandCode.BRACELET_HISTORY
					&& (activity.command.status == 1 || activity.command.status == -2)) {
				Object metabolismList = activity.command.result;
				if (metabolismList != null
						&& metabolismList instanceof WSDetailEntity) {
					WSDetailEntity metabolismEntity = (WSDetailEntity) metabolismList;
					// Only the graph is copied into the entity set by an earlier detail response,
					// so this branch needs activity.wsDetailEntity to be non-null; the summary
					// text is left as it was.
					activity.wsDetailEntity.setGraph(metabolismEntity.getGraph());
					activity.resetHistoryViewData();
				}
			}
			// Runs after the activity has been updated; a null response skips the base handling as
			// well.
			super.succeed(object);

		}
	}

}
