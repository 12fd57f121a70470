/*
 * After payment, clears the order flow from the application's activity list and signals the order
 * list. It finishes and removes the first SelectAddressActivity, OrderEnsureActivity,
 * BandEventsActivity and OrderDetailActivity it finds, in that order. It then sends
 * "myorder_ui_refresh" with from 0, using jumpTo -1 when a BandEventsActivity was found and 1 when
 * not, and finally finishes PaySuccessufulActivity.
 */
package com.h5.diet.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.market.SelectAddressActivity;
import com.h5.diet.activity.order.OrderDetailActivity;
import com.h5.diet.application.EnjoyApplication;

import java.util.List;

class PaySuccessOrderListListener implements View.OnClickListener {

	final PaySuccessufulActivity activity;

	PaySuccessOrderListListener(PaySuccessufulActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EnjoyApplication application = EnjoyApplication.getInstance();
		List<Activity> activities = application.getActivities();
		// 1 表示未找到 BandEventsActivity
		int bandEventsMissing = 1;
		int j = 0;
		int i = 0;

		// Each loop scans from index 0 and breaks at its first match, so at most one activity of
		// each type is removed. Exceptions from finish are swallowed, so removeActivity still
		// runs.
		do {
			if (i < activities.size()) {
				Activity activity2 = activities.get(i);
				if (activity2 instanceof SelectAddressActivity) {
					try {
						activity2.finish();
					} catch (Exception e) {
					}
					application.removeActivity(activity2);
					break;
				}
			} else {
				break;
			}
			i++;
		} while (true);
		j = 0;
		do {
			if (j < application.getActivities().size()) {
				Activity activity = (Activity) application.getActivities().get(
						j);
				if (activity instanceof OrderEnsureActivity) {
					try {
						activity.finish();
					} catch (Exception e) {
					}
					application.removeActivity(activity);
					break;
				}
			} else {
				break;
			}
			j++;
		} while (true);
		j = 0;
		do {
			if (j < application.getActivities().size()) {
				Activity activity = (Activity) application.getActivities().get(
						j);
				if (activity instanceof BandEventsActivity) {
					try {
						activity.finish();
					} catch (Exception e) {
					}
					application.removeActivity(activity);
					bandEventsMissing = 0;
					break;
				}
			} else {
				// Reaching the end of the list without a match keeps the flag at 1, which selects
				// jumpTo 1 below.
				bandEventsMissing = 1;
				break;
			}
			j++;
		} while (true);
		j = 0;
		do {
			if (j < application.getActivities().size()) {
				Activity activity = (Activity) application.getActivities().get(
						j);
				if (activity instanceof OrderDetailActivity) {
					try {
						activity.finish();
					} catch (Exception e) {
					}
					application.removeActivity(activity);
					break;
				}
			} else {
				break;
			}
			j++;
		} while (true);
		Intent intent;
		// The two branches differ only in jumpTo; both send the event through the payment
		// activity's mEventManager.
		if (bandEventsMissing != 0) {
			intent = new Intent();
			intent.putExtra("jumpTo", 1);
			intent.putExtra("from", 0);
			activity.mEventManager.sendEvent("myorder_ui_refresh", intent);
		} else {
			intent = new Intent();
			intent.putExtra("jumpTo", -1);
			intent.putExtra("from", 0);
			activity.mEventManager.sendEvent("myorder_ui_refresh", intent);
		}
		activity.finish();
	}
}
