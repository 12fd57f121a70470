/*
 * Builds the bracelet chart screen from the server's graph reply. For a successful BRACELET_GRAPH
 * reply it clears the fragment's chart container and adds five BraGraphView charts in a fixed
 * order: burned calories, weight, sleep, steps and water. All five charts get the same context,
 * the fragment's type and the application's bracelet-bound flag. They differ only in their kind
 * constant and the entity series they show.
 */
package com.h5.diet.activity.bracelet;

import android.content.Context;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.BraGraphEntity;
import com.h5.diet.view.ui.BraGraphView;

/**
 * 手环图表数据
 */
class GraphHandler extends HttpHandler {
	final GraphFragment fragment;

	GraphHandler(GraphFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void succeed(Object obj) {
		fragment.command = (CommandResult) obj;
		if (fragment.command == null) {
			return;
		}
		if (fragment.command.key == CommandCode.BRACELET_GRAPH) {
			if (fragment.command.status == 1
					|| fragment.command.status == -2) {
				Object ob = fragment.command.result;
				// A null result, or a status other than 1 or -2, leaves the current charts in
				// place and shows no failure message.
				if (null != ob) {
					BraGraphEntity entity = (BraGraphEntity) ob;
					// 燃烧热量
					fragment.bracelet_graph_graph_ll.removeAllViews();
					BraGraphView mView = new BraGraphView(
							fragment.context,
							BraGraphView._BRF, entity.getBrf(),
							fragment.type,
							fragment.mApplication
									.isBraceletBound());
					fragment.bracelet_graph_graph_ll.addView(mView);
					// 体重图
					BraGraphView mWeightView = new BraGraphView(
							fragment.context,
							BraGraphView._WEIGHT, entity.getWeight(),
							fragment.type,
							fragment.mApplication
									.isBraceletBound());
					fragment.bracelet_graph_graph_ll
							.addView(mWeightView);
					// 睡眠图
					BraGraphView mSeepView = new BraGraphView(
							fragment.context,
							BraGraphView._SLEEP, entity.getSleep(),
							fragment.type,
							fragment.mApplication
									.isBraceletBound());
					fragment.bracelet_graph_graph_ll
							.addView(mSeepView);
					// 运动量
					BraGraphView mSport = new BraGraphView(
							fragment.context,
							BraGraphView._STEP, entity.getStep(),
							fragment.type,
							fragment.mApplication
									.isBraceletBound());
					fragment.bracelet_graph_graph_ll
							.addView(mSport);
					// 饮水量
					BraGraphView mDrink = new BraGraphView(
							fragment.context,
							BraGraphView._WATER,
							entity.getWater(), fragment.type,
							fragment.mApplication
									.isBraceletBound());
					fragment.bracelet_graph_graph_ll
							.addView(mDrink);
				}
			}
		}
	}
}
