/*
 * Switches the encyclopedia mode when the top radio selection changes. The hot-ranking button
 * restores mode 0 with type "10" and refreshes; any other button sets mode 2, clears the tab names
 * and rebuilds the tabs.
 */
package com.h5.diet.activity.encyclopedias;

import android.widget.RadioGroup;

import com.h5.diet.R;

class EncyTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final EncyActivity activity;
	EncyTabCheckListener(EncyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup p, int id) {
		if (id == R.id.ency_main_rmph_rb) {
			activity.modelIndex = 0;
			activity.typeId = "10";
			activity.defaultTypeName = "热门推荐";
			activity.refresh();
		} else {
			activity.modelIndex = 2;
			activity.tabNames.clear();
			activity.initTabs();
		}
	}
}
