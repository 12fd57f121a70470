/*
 * Switches NavBottomActivity's tab when one of the four bottom items is tapped, storing index 0 to
 * 3 in selectedIndex before showTab reads it.
 */
package com.h5.diet.activity.nav;

import android.content.Intent;
import android.view.View;

import com.h5.diet.R;

class BottomNavClickListener implements View.OnClickListener {
	final NavBottomActivity activity;
	BottomNavClickListener(NavBottomActivity navBottomActivity) {
		this.activity = navBottomActivity;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_home_ll:
			activity.selectedIndex = 0;
			activity.showTab(activity.selectedIndex);
			break;
		case R.id.nav_tools_ll:
			activity.selectedIndex =1;
			activity.showTab(activity.selectedIndex);
			break;
		case R.id.nav_eat_plan_ll:
			activity.selectedIndex = 2;
			activity.showTab(activity.selectedIndex);
			break;
		case R.id.nav_bracelet_ll:
			activity.selectedIndex = 3;
			// Only the bracelet tab sends this event, and it does so before the tab is shown.
			activity.mEventManager.sendEvent("resume_my_family" ,(Intent)null);
			
			activity.showTab(activity.selectedIndex);
			break;
		default:
			break;
		}
	}
	
}
